/*
 * Builds one chat message display inside the given parent layout: a horizontal row holding a
 * sender/time label and a delivery-status icon, followed by the message body text. The constructor
 * creates and attaches the views, picks the status icon once, then calls UpdateMessage.
 * UpdateMessage fills the label and body, and right-aligns them when the sender matches the
 * current user id. The status comes from per-participant recipient states, using the participant
 * list and user id from ChatActivityForLayer.
 */
package com.solsalio.realestate.layerification;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.solsalio.realestate.utils.REConstants;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MessageView {

    private LinearLayout myParent;
    private TextView senderTV;
    private LinearLayout messageDetails;
    private TextView messageTV;
    private ImageView statusImage;

    public MessageView(LinearLayout parent, Message msg)
    {
        myParent = parent;

        messageDetails = new LinearLayout(parent.getContext());
        messageDetails.setOrientation(LinearLayout.HORIZONTAL);
        // The details row is added to the parent before messageTV, so the sender label and status
        // icon appear above the body text.
        myParent.addView(messageDetails);
        this.senderTV = new TextView(parent.getContext());
        this.senderTV.setTypeface(null, Typeface.ITALIC);
        messageDetails.addView(senderTV);
        this.messageTV = new TextView(parent.getContext());
        myParent.addView(messageTV);
        // createStatusImage reads myParent's context, so myParent must already be set here; the
        // icon is chosen only at construction and UpdateMessage does not refresh it.
        statusImage = createStatusImage(msg);
        messageDetails.addView(statusImage);

        UpdateMessage(msg);
    }

    private void setMessageGravity(Message msg)
    {
        // Only messages from the current user change layout; other messages keep the views'
        // default gravity.
        if(msg.getSender().getUserId().equals(REConstants.currentParseUserId))
        {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 with MATCH_PARENT lets the label take the row's spare width, which pushes
            // the status icon to the right edge.
            ll.weight = (float)1;
            ll.gravity = Gravity.RIGHT;
            senderTV.setLayoutParams(ll);
            senderTV.setGravity(Gravity.RIGHT);
            messageTV.setGravity(Gravity.RIGHT);
        }
    }

    public void UpdateMessage(Message msg)
    {
        //##Create sender text line, formatted as follows:
        //##"Me @ Time" for own messages, otherwise just the time
        String sender = craftSenderText(msg);

        String msgText = craftMsgText(msg);

        setMessageGravity(msg);

        this.senderTV.setText(sender);
        this.messageTV.setText(msgText);
    }

    private String craftSenderText(Message msg)
    {
        String sender="";
        // Example with a 14:05 sent time: own message gives "Me @ 02:05 PM   ", another user's
        // gives "02:05 PM   "; with no sent time, own gives "Me   " and others just the three
        // spaces.
        if(msg.getSender().getUserId().equals(REConstants.currentParseUserId))
            sender += "Me";
        if(msg.getSentAt() != null)
        {
            if(msg.getSender().getUserId().equals(REConstants.currentParseUserId))
                sender += " @ " + (new SimpleDateFormat("hh:mm a")).format(msg.getSentAt());
            else
                sender += (new SimpleDateFormat("hh:mm a")).format(msg.getSentAt());
        }

        // Trailing spaces keep a gap between the label text and the status icon.
        sender += "   ";
        return sender;
    }

    private Message.RecipientStatus getMessageStatus(Message msg)
    {
        Message.RecipientStatus status;

        // Compared case-insensitively against ChatActivityForLayer's user id; messages from anyone
        // else are given READ, so they show the read icon.
        if(!msg.getSender().getUserId().equalsIgnoreCase(ChatActivityForLayer.getUserID()))
        {
            status = Message.RecipientStatus.READ;
        }
        else
        {
            // Status starts at SENT and only moves up: a DELIVERED participant raises it to
            // DELIVERED, and the first READ participant ends the loop. Example: A DELIVERED, B
            // READ gives READ; A SENT, B DELIVERED gives DELIVERED. The current user is skipped.
            status = Message.RecipientStatus.SENT;
            for(int i = 0; i < ChatActivityForLayer.getAllParticipants().size(); i++)
            {
                String participant = ChatActivityForLayer.getAllParticipants().get(i);
                if(!participant.equalsIgnoreCase(ChatActivityForLayer.getUserID()))
                {
                    if(status == Message.RecipientStatus.SENT)
                    {
                        if(msg.getRecipientStatus(participant) == Message.RecipientStatus.DELIVERED)
                            status = Message.RecipientStatus.DELIVERED;
                        if(msg.getRecipientStatus(participant) == Message.RecipientStatus.READ)
                        {
                            status = Message.RecipientStatus.READ;
                            break;
                        }
                    }
                    else if(status == Message.RecipientStatus.DELIVERED)
                    {
                        if(msg.getRecipientStatus(participant) == Message.RecipientStatus.READ)
                        {
                            status = Message.RecipientStatus.READ;
                            break;
                        }
                    }
                }
            }
        }
        return status;
    }

    private String craftMsgText(Message msg)
    {
        String msgText = "";
        List<MessagePart> parts = msg.getMessageParts();
        // Each text/plain part is decoded as UTF-8 and followed by a newline, so parts "hi" and
        // "there" give "hi\nthere\n"; other MIME types are ignored, and no text parts yields "".
        for(int i = 0; i < msg.getMessageParts().size(); i++) {
            if (parts.get(i).getMimeType().equalsIgnoreCase("text/plain"))
            {
                try {
                    msgText += (new String((parts.get(i).getData()), "UTF-8") + "\n");
                } catch (UnsupportedEncodingException exe) {
                    // UTF-8 is always supported
                }
            }
        }
        return msgText;
    }

    private ImageView createStatusImage(Message msg)
    {
        ImageView status = new ImageView(myParent.getContext());

        // getMessageStatus returns only SENT, DELIVERED or READ, so one of these cases always sets
        // the image.
        switch(getMessageStatus(msg))
        {
            case SENT:
                status.setImageResource(R.drawable.sent);
                break;
            case DELIVERED:
                status.setImageResource(R.drawable.delivered);
                break;
            case READ:
                status.setImageResource(R.drawable.read);
                break;
        }
        // MATCH_PARENT height makes the icon span the details row's height.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        status.setLayoutParams(ll);
        return status;
    }

}
