/*
 * Acts as a launch gate in front of UnityPlayerActivity, driven by the "isFirstUse" flag in the
 * "privacy" preferences. After the flag is cleared, each launch forwards straight on. While the
 * flag is still set, the activity reads privacy_config.json from assets, takes its "url" and
 * "url1" strings, and shows a dialog whose two highlighted phrases open those pages in
 * WebviewActivity. Accepting clears the flag and continues. Declining only closes the activity, so
 * the dialog appears again on the next launch. A missing or empty config file is treated like
 * acceptance.
 */
package com.garrelio.ynjg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lxzj.quick.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PrivacyActivity extends Activity {
	private boolean isFirstUse;
	SharedPreferences preferences;

	/**
	 * A null result means this method has already cleared the flag, started the next activity and
	 * called finish(), so the caller must return at once.
	 */
	private String parseConfigFromAssets(String fileName) {
		String jsonString = readJsonStringFromAssets(this, fileName);
		if (jsonString == null || jsonString.isEmpty()) {
			SharedPreferences.Editor editorFirst = preferences.edit();
			editorFirst.putBoolean("isFirstUse", false);
			editorFirst.commit();
			startActivity(new Intent(this, UnityPlayerActivity.class));
			finish();
			return null;
		}
		return jsonString;
	}

	/**
	 * Lines are joined without their line breaks, which JSON parsing tolerates. Returns null when
	 * the file cannot be opened or read.
	 */
	private static String readJsonStringFromAssets(Context context, String fileName) {
		StringBuilder builder = new StringBuilder();
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		try {
			inputStream = context.getAssets().open(fileName);
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				builder.append(line);
			}
			return builder.toString();
		} catch (IOException e) {
			Log.e("sdkTag", "读取 assets 文件失败: " + e.getMessage());
		} finally {
			try {
				// Closing the reader also closes the wrapped stream, so the second close is a
				// harmless repeat for the normal path.
				if (bufferedReader != null) bufferedReader.close();
				if (inputStream != null) inputStream.close();
			} catch (IOException e) {
				Log.e("sdkTag", "关闭文件流失败: " + e.getMessage());
			}
		}
		return null;
	}

	/**
	 * The phrase for key 1 opens url1, and the phrase for key 2 opens url.
	 */
	private void showPrivacy(String url, String url1){
		PrivacyDialog dialog = new PrivacyDialog(PrivacyActivity.this);
		TextView content = dialog.findViewById(R.id.tv_sprint_content);
		TextView decline = dialog.findViewById(R.id.tv_dialog_no);
		TextView accept = dialog.findViewById(R.id.tv_dialog_ok);
		dialog.show();
		String privacyTips = getResources().getString(R.string.privacy_tips);
		String privacyTipsKey_1 = getResources().getString(R.string.privacy_tips_key1);
		String privacyTipsKey_2 =getResources().getString(R.string.privacy_tips_key2);
		// The spans assume that each key phrase occurs inside the tips text, and only its first
		// occurrence is styled and made clickable.
		int tips1Index = privacyTips.indexOf(privacyTipsKey_1);
		int tips2Index = privacyTips.indexOf(privacyTipsKey_2);
		SpannableString spannableString = new SpannableString(privacyTips);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),tips1Index,tips1Index+privacyTipsKey_1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),tips2Index,tips2Index+privacyTipsKey_2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// The true argument makes the size 10 dp, not 10 pixels.
		spannableString.setSpan(new AbsoluteSizeSpan(10,true),tips1Index,tips1Index+privacyTipsKey_1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new AbsoluteSizeSpan(10,true),tips2Index,tips2Index+privacyTipsKey_2.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// Clicks on a ClickableSpan only fire because LinkMovementMethod is set on the TextView
		// further down.
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("url", url1);
				Intent intent = new Intent(PrivacyActivity.this, WebviewActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				// Removes the default link underline so the phrase shows only its blue color.
				ds.setUnderlineText(false);
			}
		},tips1Index,tips1Index+privacyTipsKey_1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("url", url);
				Intent intent = new Intent(PrivacyActivity.this, WebviewActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		},tips2Index,tips2Index+privacyTipsKey_2.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// A transparent highlight hides the background that LinkMovementMethod would otherwise
		// draw on a pressed phrase.
		content.setHighlightColor(Color.TRANSPARENT);
		content.setMovementMethod(LinkMovementMethod.getInstance());
		content.setText(spannableString);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// The dialog is sized to half the display width. For example, a 1920-pixel-wide screen
		// gives a 960-pixel-wide dialog.
		lp.width = (int) (display.getWidth() * 0.5);
		lp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(lp);
		decline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing is stored here, so isFirstUse stays true and the next launch asks again.
				dialog.dismiss();
				finish();
			}
		});
		accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();

				// The flag is committed before UnityPlayerActivity starts, so any later launch
				// skips the dialog even if this process ends soon after.
				SharedPreferences.Editor editorFirst = preferences.edit();
				editorFirst.putBoolean("isFirstUse", false);
				editorFirst.commit();


				Intent intent = new Intent(PrivacyActivity.this, UnityPlayerActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //hide titlebar of application,must be before setting the layout
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  //hide statusbar of Android

		preferences = getSharedPreferences("privacy", MODE_PRIVATE);
		// Defaults to true, so a fresh install or cleared app data shows the dialog.
		isFirstUse = preferences.getBoolean("isFirstUse", true);
		if (isFirstUse) {
			String config = parseConfigFromAssets("privacy_config.json");
			if (config == null) return;
			try {
				JSONObject json = new JSONObject(config);
				showPrivacy(json.getString("url"), json.getString("url1"));
			} catch (JSONException e) {
				// Malformed JSON or a missing "url"/"url1" key crashes the activity instead of
				// skipping the dialog.
				throw new RuntimeException(e);
			}
			return;
		}
		// Reached only when the flag is false; finish() removes this gate from the back stack.
		startActivity(new Intent(PrivacyActivity.this, UnityPlayerActivity.class));
		finish();
	}
}
