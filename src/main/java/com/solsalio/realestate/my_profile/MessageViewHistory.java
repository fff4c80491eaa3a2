/*
 * Builds the on-screen entry for one Layer chat message inside a parent layout. It adds a
 * horizontal row holding a sender/time label and a delivery-status icon, then a separate text view
 * for the body. Messages whose sender id equals REConstants.currentParseUserId are labelled "Me"
 * and right-aligned. The status icon is chosen once in the constructor from
 * ChatContinueFromHistory's user id and participant list, while UpdateMessage rewrites only the
 * label, body and alignment.
 */
package com.solsalio.realestate.my_profile;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.solsalio.realestate.utils.REConstants;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.Message.RecipientStatus;
import com.layer.sdk.messaging.MessagePart;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MessageViewHistory {
    private LinearLayout myParent;
    private LinearLayout messageDetails;
    private TextView senderTV;
    private TextView messageTV;
    private ImageView statusImage;

    public MessageViewHistory(LinearLayout parent, Message msg) {
        myParent = parent;
        messageDetails = new LinearLayout(parent.getContext());
        messageDetails.setOrientation(LinearLayout.HORIZONTAL);

        // The row is added to the parent before messageTV, so the sender line comes ahead of the
        // body.
        myParent.addView(messageDetails);

        senderTV = new TextView(parent.getContext());
        senderTV.setTypeface(null, Typeface.ITALIC);
        messageDetails.addView(senderTV);
        messageTV = new TextView(parent.getContext());
        myParent.addView(messageTV);

        // The icon is set only here; later UpdateMessage calls do not change it.
        statusImage = createStatusImage(msg);
        messageDetails.addView(statusImage);

        UpdateMessage(msg);
    }

    /**
     * Only the own-message case changes layout; other messages keep the default alignment. Weight
     * 1 with MATCH_PARENT lets the label take the row's spare width, which pushes the icon to the
     * far edge.
     */
    private void setMessageGravity(Message msg) {
        if (msg.getSender().getUserId().equals(REConstants.currentParseUserId)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1f;
            lp.gravity = Gravity.RIGHT;
            senderTV.setLayoutParams(lp);
            senderTV.setGravity(Gravity.RIGHT);
            messageTV.setGravity(Gravity.RIGHT);
        }
    }

    public void UpdateMessage(Message msg) {
        String senderText = craftSenderText(msg);
        String msgText = craftMsgText(msg);
        setMessageGravity(msg);
        senderTV.setText(senderText);
        messageTV.setText(msgText);
    }

    /**
     * An own message sent at 3:05 PM gives "Me @ 03:05 PM   ", and another user's gives "03:05 PM
     * ". With no sent time it gives "Me   " or "   ".
     */
    private String craftSenderText(Message msg) {
        String senderText;
        if (msg.getSender().getUserId().equals(REConstants.currentParseUserId))
            senderText = "Me";
        else
            senderText = "";

        if (msg.getSentAt() != null) {
            if (msg.getSender().getUserId().equals(REConstants.currentParseUserId)) {
                senderText += " @ " + new SimpleDateFormat("hh:mm a").format(msg.getSentAt());
            } else {
                senderText += new SimpleDateFormat("hh:mm a").format(msg.getSentAt());
            }
        }
        // The trailing spaces keep the label text apart from the status icon.
        senderText +=  "   ";
        return senderText;
    }
    /**
     * Messages from anyone other than ChatContinueFromHistory's user count as READ. For that
     * user's own messages, the status starts at SENT and is raised by scanning the other
     * participants. For example, with B DELIVERED and C READ, B raises it to DELIVERED and C
     * raises it to READ, which ends the loop.
     */
    private RecipientStatus getMessageStatus(Message msg) {
        RecipientStatus status = RecipientStatus.SENT;
        if (!msg.getSender().getUserId()
                .equalsIgnoreCase(ChatContinueFromHistory.getUserID())) {
            status = RecipientStatus.READ;
        }
        else {
            for (int k = 0; k < ChatContinueFromHistory.getAllParticipants().size(); k++) {
                String participant = ChatContinueFromHistory.getAllParticipants().get(k);
                if (participant.equalsIgnoreCase(ChatContinueFromHistory.getUserID())) {
                    continue;
                }
                if (status == RecipientStatus.SENT) {
                    if (msg.getRecipientStatus(participant) == RecipientStatus.DELIVERED) {
                        status = RecipientStatus.DELIVERED;
                    }
                    if (msg.getRecipientStatus(participant) == RecipientStatus.READ) {
                        status = RecipientStatus.READ;
                        break;
                    }
                } else if (status == RecipientStatus.DELIVERED) {
                    if (msg.getRecipientStatus(participant) == RecipientStatus.READ) {
                        status = RecipientStatus.READ;
                        break;
                    }
                }
            }
        }
        return status;
    }

    /**
     * Joins every text/plain part, decoded as UTF-8, with a newline after each one. Other MIME
     * types are skipped, and a message with no text parts yields "".
     */
    private String craftMsgText(Message msg) {
        String msgText = "";
        List<MessagePart> parts = msg.getMessageParts();
        for (int k = 0; k < msg.getMessageParts().size(); k++) {
            if (parts.get(k).getMimeType().equalsIgnoreCase("text/plain")) {
                try {
                    msgText += new String(parts.get(k).getData(), "UTF-8") + '\n';

                } catch (UnsupportedEncodingException e) {

                }
            }

        }
        return msgText;
    }

    private ImageView createStatusImage(Message msg) {
        ImageView status = new ImageView(myParent.getContext());
        // Any status other than the three handled leaves the view with no image.
        switch (getMessageStatus(msg)) {
            case SENT:
                status.setImageResource(R.drawable.sent);
                break;
            case DELIVERED:
                status.setImageResource(R.drawable.delivered);
                break;
            case READ:
                status.setImageResource(R.drawable.read);
                break;
            default:
                break;
        }
        status.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return status;
    }
}
