package com.solsalio.realestate.layerification;

import android.widget.LinearLayout;

import com.solsalio.realestate.R;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Message;

/**
 * The chat opened from a Layer push: ChatActivityForLayer.activeConversation, the conversation
 * the push named, with partnerId as the other participant and rows by MessageView.
 */
public class ConversationViewController extends ConversationScreen {

	public ConversationViewController(ChatActivityForLayer activity, LayerClient layerClient,
			String partnerId) {
		super(activity, layerClient);
		partnerName = ChatActivityForLayer.chatUserName != null ? ChatActivityForLayer.chatUserName : partnerId;
		activity.setContentView(R.layout.chat_conversation);
		show(ChatActivityForLayer.activeConversation);
	}

	@Override
	protected void addRow(LinearLayout list, Message message) {
		new MessageView(list, message);
	}
}
