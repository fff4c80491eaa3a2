package com.solsalio.realestate.layerification;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.layer.sdk.LayerClient;
import com.layer.sdk.changes.LayerChange;
import com.layer.sdk.changes.LayerChangeEvent;
import com.layer.sdk.listeners.LayerChangeEventListener;
import com.layer.sdk.listeners.LayerTypingIndicatorListener;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;

import java.nio.charset.Charset;

/**
 * The chat screen the conversation controllers share, on the views of layout chat_conversation
 * (chatScroll, chatMessages, chatTyping, chatInput, chatSend): the conversation's messages, oldest
 * first, one row each (addRow); the input box sends text/plain messages; the partner's typing shows
 * under the messages. The rows are drawn again whenever the Layer client tells of a message of
 * this conversation sent, delivered or read; incoming messages shown are marked read.
 */
public abstract class ConversationScreen implements View.OnClickListener, TextWatcher,
		LayerTypingIndicatorListener, LayerChangeEventListener {

	protected final Activity activity;
	protected final LayerClient layerClient;
	protected Conversation conversation;
	/** Shown in "<name> is typing…". */
	protected String partnerName;

	private ScrollView scrollView;
	private LinearLayout messageList;
	private TextView typingView;
	private EditText input;
	private boolean typingSent = false;

	protected ConversationScreen(Activity activity, LayerClient layerClient) {
		this.activity = activity;
		this.layerClient = layerClient;
	}

	/** Adds one message's rows to the list. */
	protected abstract void addRow(LinearLayout list, Message message);

	/** Shows conversation on the activity's current layout and follows its changes. */
	protected void show(Conversation conversation) {
		this.conversation = conversation;
		scrollView = (ScrollView) activity.findViewById(R.id.chatScroll);
		messageList = (LinearLayout) activity.findViewById(R.id.chatMessages);
		typingView = (TextView) activity.findViewById(R.id.chatTyping);
		input = (EditText) activity.findViewById(R.id.chatInput);
		Button send = (Button) activity.findViewById(R.id.chatSend);
		send.setOnClickListener(this);
		input.addTextChangedListener(this);
		layerClient.registerEventListener(this);
		drawMessages();
	}

	private void drawMessages() {
		messageList.removeAllViews();
		String me = layerClient.getAuthenticatedUserId();
		for (Message message : conversation.getMessages()) {
			addRow(messageList, message);
			if (message.getRecipientStatus(me) != Message.RecipientStatus.READ) {
				message.markAsRead();
			}
		}
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(View.FOCUS_DOWN);
			}
		});
	}

	/** Send: the input's text, if any, as one text/plain message. */
	@Override
	public void onClick(View v) {
		String text = input.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		Message message = layerClient.newMessage(
				layerClient.newMessagePart("text/plain", text.getBytes(Charset.forName("UTF-8"))));
		conversation.send(message);
		input.setText("");
	}

	/** Tells the partner when typing starts (text in the box) and finishes (box empty). */
	@Override
	public void afterTextChanged(Editable s) {
		boolean typing = s.length() > 0;
		if (typing != typingSent) {
			typingSent = typing;
			conversation.send(typing ? TypingIndicator.STARTED : TypingIndicator.FINISHED);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onTypingIndicator(LayerClient client, Conversation typedIn, String userId,
			TypingIndicator indicator) {
		if (conversation != null && typedIn.getId().equals(conversation.getId())) {
			typingView.setText(indicator == TypingIndicator.STARTED
					? activity.getString(R.string.chat_typing, partnerName) : "");
		}
	}

	/** A gone screen stops listening; otherwise a change in this conversation redraws it. */
	@Override
	public void onEventMainThread(LayerChangeEvent event) {
		if (activity.isFinishing() || activity.isDestroyed()) {
			layerClient.unregisterEventListener(this);
			return;
		}
		for (LayerChange change : event.getChanges()) {
			if (change.getObject() instanceof Message
					&& ((Message) change.getObject()).getConversation().getId().equals(conversation.getId())) {
				drawMessages();
				return;
			}
		}
	}
}
