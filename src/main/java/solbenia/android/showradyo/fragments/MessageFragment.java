/*
 * Reads four form fields and refuses with a toast when any of them is blank. Otherwise it builds
 * an ACTION_SEND intent with the subject field as the subject and a body of the message, then the
 * name and the address, and hands it to a chooser. The app sends nothing itself; the chosen mail
 * app does the sending.
 */
package solbenia.android.showradyo.fragments;

import solbenia.android.showradyo.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A message form that hands the message to the mail app.
 */
public class MessageFragment extends Fragment {
	EditText edittext_ad_soyad;
	EditText edittext_mail;
	EditText edittext_konu;
	EditText edittext_i_message_content;
	TextView text_message_send;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_message_form, container, false);
		edittext_ad_soyad = (EditText) view.findViewById(R.id.edittext_ad_soyad);
		edittext_mail = (EditText) view.findViewById(R.id.edittext_mail);
		edittext_konu = (EditText) view.findViewById(R.id.edittext_konu);
		edittext_i_message_content = (EditText) view.findViewById(R.id.edittext_i_message_content);
		text_message_send = (TextView) view.findViewById(R.id.text_message_send);
		text_message_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMessage();
			}
		});
		return view;
	}

	void sendMessage() {
		String adSoyad = edittext_ad_soyad.getText().toString().trim();
		String mail = edittext_mail.getText().toString().trim();
		String konu = edittext_konu.getText().toString().trim();
		String message = edittext_i_message_content.getText().toString().trim();
		// The fields are checked after trimming, so a field of only spaces counts as empty.
		if (adSoyad.length() == 0 || mail.length() == 0 || konu.length() == 0
				|| message.length() == 0) {
			Toast.makeText(getActivity(), "Lütfen tüm alanları doldurunuz.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent email = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to apps that handle mail.
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_SUBJECT, konu);
		// The body is the message, a blank line, then the name and the address on separate lines;
		// no recipient extra is set.
		email.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + adSoyad + "\n" + mail);
		// createChooser wraps the mail intent, so the started activity carries it under
		// EXTRA_INTENT.
		startActivity(Intent.createChooser(email, "E-posta gönder"));
	}

	public static final MessageFragment newInstance(String sampleText) {
		MessageFragment f = new MessageFragment();
		Bundle b = new Bundle();
		b.putString("bString", sampleText);
		f.setArguments(b);
		return f;
	}
}
