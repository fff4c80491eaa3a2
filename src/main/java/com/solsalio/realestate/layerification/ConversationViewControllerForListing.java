package com.solsalio.realestate.layerification;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.solsalio.realestate.R;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;
import com.parse.ParseException;

import java.util.List;

/**
 * The chat opened from a listing: the conversation between the signed-in user and chatuser,
 * started if there is none yet, with rows by MessageView. The input box starts with a line
 * naming the listing, so the first message tells what it is about.
 */
public class ConversationViewControllerForListing extends ConversationScreen {

	/**
	 * Until ChatActivityForLayer has looked the partner's name up, the typing line names chatuser.
	 * ParseException is declared for the callers' catch; nothing here waits on Parse.
	 */
	public ConversationViewControllerForListing(ChatActivityForLayer activity, LayerClient layerClient,
			String chatuser) throws ParseException {
		super(activity, layerClient);
		partnerName = ChatActivityForLayer.chatUserName != null ? ChatActivityForLayer.chatUserName
				: chatuser;
		activity.setContentView(R.layout.chat_conversation);
		if (ChatActivityForLayer.getPropertyType() != null) {
			((EditText) activity.findViewById(R.id.chatInput)).setText(activity.getString(R.string.chat_about_listing,
					ChatActivityForLayer.getPropertyType(), ChatActivityForLayer.getPropertyCity(),
					ChatActivityForLayer.getPropertyPrice(), ChatActivityForLayer.getPropertySuper()));
		}
		List<Conversation> existing = layerClient.getConversationsWithParticipants(chatuser);
		show(existing.isEmpty() ? layerClient.newConversation(chatuser) : existing.get(0));
	}

	@Override
	protected void addRow(LinearLayout list, Message message) {
		new MessageView(list, message);
	}
}
