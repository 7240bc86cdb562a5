/*
 * Holds the five strings of one schedule entry: start and end time, DJ name, program name and
 * djMobilImages. Each has a getter and a setter with no checks, and every field is null until set.
 * DailyStreamListFragment fills one item from each JSON object.
 */
package solbenia.android.showradyo.model;

/**
 * One program of the daily stream schedule.
 */
public class DailyStreamListItem {

	private String startTime;
	private String endTime;
	private String djName;
	private String programName;
	private String djMobilImages;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDjName() {
		return djName;
	}

	public void setDjName(String djName) {
		this.djName = djName;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getDjMobilImages() {
		return djMobilImages;
	}

	public void setDjMobilImages(String djMobilImages) {
		this.djMobilImages = djMobilImages;
	}
}
