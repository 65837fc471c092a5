/*
 * Shows a contact form with To, Subject and Message fields, a back button and a send button, and
 * logs a screen view to the analytics app tracker when the activity is created. onCreate must run
 * initComponent before it attaches this activity as the click listener, because the button fields
 * are null until then. onClick checks the three fields in order and, once all are non-blank, hands
 * the mail to an external client through a send chooser. onResume and onPause bracket each visible
 * period with analytics start and stop reports.
 */
package com.mitetra.emoji.flirtyemoji.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mitetra.emoji.flirtyemoji.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ContactUsActivity extends Activity implements View.OnClickListener {

	/**
	 * global variables
	 **/
	private Button btnBack, btnSendEmail;
	private TextView tvAppTitle, tvLabelTo, tvLabelSubject, tvLabelMessage;
	private EditText edTextTo, edTextSubject, edTextMessage;
	/**
	 * Three typefaces are loaded from assets on each creation and are used only to style the
	 * title, the labels and the send button.
	 */
	private Typeface fontRalewayMedium, fontRalewaySemiBold, fontRalewayRegular;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactus);
		initComponent();

		MyApplication application=(MyApplication)getApplication();
		// The APP_TRACKER instance is created once and reused on later visits.
		Tracker mTracker=application.getTracker(MyApplication.TrackerName.APP_TRACKER);
		// The screen name set here stays on the tracker and labels the app-view hit sent on the
		// next line.
		mTracker.setScreenName("Contact Screen");
		mTracker.send(new HitBuilders.AppViewBuilder().build());

		btnBack.setOnClickListener(this);
		btnSendEmail.setOnClickListener(this);

	}


	@Override
	protected void onPause() {
		super.onPause();
		// [ANALYTICS]
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// [ANALYTICS]
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}




	// this method is used to initializing all the components used in this class
	private void initComponent() {
		fontRalewayMedium = Typeface.createFromAsset(getAssets(),
				"fonts/Raleway-Medium.ttf");
		fontRalewayRegular = Typeface.createFromAsset(getAssets(),
				"fonts/Raleway-Regular.ttf");
		fontRalewaySemiBold = Typeface.createFromAsset(getAssets(),
				"fonts/Raleway-SemiBold.ttf");
		tvAppTitle = (TextView) findViewById(R.id.activity_contact_tv_title);
		tvLabelTo = (TextView) findViewById(R.id.activity_contactus_tv_lbl_to);
		tvLabelSubject = (TextView) findViewById(R.id.activity_contactus_tv_lbl_subject);
		tvLabelMessage = (TextView) findViewById(R.id.activity_contactus_tv_lbl_message);
		edTextTo = (EditText) findViewById(R.id.activity_contactus_edtext_to);
		edTextSubject = (EditText) findViewById(R.id.activity_contactus_edtext_subject);
		edTextMessage = (EditText) findViewById(R.id.activity_contactus_edtext_message);
		edTextSubject.setFocusable(true);
		// Disabled so the user cannot edit the subject, yet onClick still rejects it when it is
		// blank.
		edTextSubject.setEnabled(false);
		btnBack = (Button) findViewById(R.id.activity_contact_btn_back);
		btnSendEmail = (Button) findViewById(R.id.activity_contactus_btn_sendemail);
		tvAppTitle.setTypeface(fontRalewaySemiBold);
		tvLabelTo.setTypeface(fontRalewayMedium);
		tvLabelSubject.setTypeface(fontRalewayMedium);
		tvLabelMessage.setTypeface(fontRalewayMedium);
		btnSendEmail.setTypeface(fontRalewayRegular);

	}

	@Override
	public void onClick(View v) {
		// Comparing by identity works because both buttons share this single listener.
		if (v == btnBack) {
			// finish the activity
			finish();
		} else if (v == btnSendEmail) {
			// Whitespace-only input counts as empty: "   " trims to "" and triggers the toast.
			// Only the first blank field, in To, Subject, Message order, is reported before
			// returning.
			if (edTextTo.getText().toString().trim().equalsIgnoreCase("")) {
				Toast.makeText(ContactUsActivity.this, "Please fill To field",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (edTextSubject.getText().toString().trim()
					.equalsIgnoreCase("")) {
				Toast.makeText(ContactUsActivity.this,
						"Please fill Subject field", Toast.LENGTH_LONG).show();
				return;
			}
			if (edTextMessage.getText().toString().trim()
					.equalsIgnoreCase("")) {
				Toast.makeText(ContactUsActivity.this,
						"Please fill Message field", Toast.LENGTH_LONG).show();
				return;
			}
			// send email
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			// Only the recipient is trimmed. The subject and message are sent as typed, and the
			// message gets three newlines, a dashed line and an app name line appended.
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { edTextTo.getText().toString().trim() });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					edTextSubject.getText().toString());
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					edTextMessage.getText().toString() + "\n\n\n"
							+ "----------------------------------" + "\n"
							+ "Flirty Emoji Icons & Sexy Emoticons 1.0");
			// The message/rfc822 type narrows the chooser to apps that accept email.
			emailIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(emailIntent,
					"Select an Email Client:"));
		}

	}

}
