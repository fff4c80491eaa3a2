package com.solsalio.realestate.my_profile;

import android.util.Log;
import android.widget.LinearLayout;

import com.solsalio.realestate.layerification.ConversationScreen;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

/**
 * The chat reopened from My Chats, on the views of chat_continue_from_history: the conversation
 * of ChatContinueFromHistory.getAllParticipants(), with rows by MessageViewHistory. Without a
 * Layer client it shows nothing.
 */
public class ConversionViewControllerForChatHistory extends ConversationScreen {

	/**
	 * Throws ParseException when the partner's name is not known yet and cannot be fetched.
	 */
	public ConversionViewControllerForChatHistory(ChatContinueFromHistory activity, LayerClient layerClient)
			throws ParseException {
		super(activity, layerClient);
		if (layerClient == null) {
			Log.e("Layer", "no Layer client: the chat is not shown");
			return;
		}
		List<String> participants = ChatContinueFromHistory.getAllParticipants();
		String partner = null;
		for (String participant : participants) {
			if (!participant.equals(layerClient.getAuthenticatedUserId())) {
				partner = participant;
			}
		}
		partnerName = ChatContinueFromHistory.chatterName != null ? ChatContinueFromHistory.chatterName
				: ParseUser.getQuery().get(partner).getString("Name");
		String[] ids = participants.toArray(new String[0]);
		List<Conversation> existing = layerClient.getConversationsWithParticipants(ids);
		show(existing.isEmpty() ? layerClient.newConversation(ids) : existing.get(0));
	}

	@Override
	protected void addRow(LinearLayout list, Message message) {
		new MessageViewHistory(list, message);
	}
}
