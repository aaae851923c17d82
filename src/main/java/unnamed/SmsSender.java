package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import com.zendator.smsgame.main.CommandAction;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable
{
    private String message;
    private String address;
    private CommandAction callback;

    public SmsSender(final String message, final String address,
                     final CommandAction callback) {
        super();
        this.message = message;
        this.address = address;
        this.callback = callback;
        Game.beginSending();
    }

    public final void run() {
        final String url = new StringBuffer().append("sms://").append(this.
                address).toString();
        MessageConnection messageConnection = null;
        try {
            messageConnection = (MessageConnection) Connector.open(url);
            final TextMessage textMessage = (TextMessage) messageConnection.
                                            newMessage("text");
            textMessage.setAddress(url);
            textMessage.setPayloadText(this.message);
            messageConnection.send(textMessage);
            // The callback runs only after send returns; if the callback throws, the same failure
            // dialog appears.
            if (this.callback != null) {
                this.callback.perform();
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            Game.showDialog("Chú ý", "Không thể gửi tin SMS", "Đồng ý",
                   new ResetAction(this), 1);
        }
        // The connection is closed on both the success and failure paths; an error while closing
        // is only printed.
        if (messageConnection != null) {
            try {
                messageConnection.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
