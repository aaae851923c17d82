/*
 * Turns incoming text messages that start with a fixed keyword into a confirmation dialog, and
 * builds outgoing messages that start with the same keyword. A lazily created singleton receives
 * text through handleMessage; split breaks it into tokens, and in each token after the first the
 * first character picks a field while the rest is its value. sendInfo and sendCommand are static
 * and hand a composed message to SmsHandler along with a callback. They append the static playerId
 * as-is, so a null playerId appears as the text "null".
 */
package unnamed;

import com.zendator.smsgame.main.CommandAction;
import com.zendator.smsgame.main.GameMIDlet;

import java.util.Vector;

public final class SmsManager implements MessageHandler
{
    private static final String shortCode = "8531";
    private static final String keyword = "LIXIOLA";
    public static String playerId;
    public static String distributorName;
    private static SmsManager instance;

    /**
     * Stores itself as the singleton; the constructor is private, so getInstance is the only way
     * to create one.
     */
    private SmsManager() {
        super();
        SmsManager.instance = this;
    }

    public final void handleMessage(final String text) {
        final String[] parts = split(text);
        // split returns null only when it finds no tokens; the first token must equal the keyword
        // exactly, or the message is ignored without any dialog.
        if (parts == null || !parts[0].equals(keyword)) {
            return;
        }
        try {
            int amount = 0;
            String reward = null;
            String code = null;

            // Each token is a key letter plus its value, e.g. "a5" gives amount 5 and "cXY" gives
            // code "XY"; empty tokens and unknown letters are skipped, and a repeated key
            // overwrites the earlier value.
            for (int i = 1; i < parts.length; ++i) {
                if (parts[i].length() != 0) {
                    final char key = parts[i].charAt(0);
                    String value = null;
                    if (parts[i].length() > 1) {
                        value = parts[i].substring(1);
                    }
                    switch (key) {
                    case 'a': {
                        // A missing or non-numeric amount, such as a bare "a", throws
                        // NumberFormatException, which the catch turns into the syntax-error
                        // dialog.
                        amount = Integer.parseInt(value);
                        break;
                    }
                    case 'c': {
                        code = value;
                        break;
                    }
                    case 'l': {
                        reward = value;
                        break;
                    }
                    }
                }
            }
            // Parsing runs first, so a malformed message still reports an error; a well-formed one
            // is dropped while a round is in progress.
            if (Game.isPlaying) {
                return;
            }
            // The parsed amount, reward and code go to ShowDialogAction; a reward that never
            // appeared is appended as the text "null".
            Game.gameState = 0;
            Game.prepareDialog();
            Game.showDialog("Chú ý",
                   new StringBuffer().append(
                                             "Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là: ").append(
                                             reward).toString(), "Bắt đầu",
                   new ShowDialogAction(this, amount, reward, code), 1);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Game.prepareDialog();
            Game.showDialog("Có lỗi", "Tin sai cú pháp", "Đồng ý",
                   new DismissAction(this), 1);
        }
    }

    /**
     * Creates the singleton on first use; the constructor also stores it, so later calls return
     * the same object.
     */
    public static SmsManager getInstance() {
        if (SmsManager.instance == null) {
            SmsManager.instance = new SmsManager();
        }
        return SmsManager.instance;
    }

    public static void sendInfo() {
        Game.showMessage("Chú ý", "Đang gửi tin nhắn SMS");
        // With playerId "P1" this builds "LIXIOLA v2 a4 dOLA pP1 e".
        String text =
                new StringBuffer().append(keyword).append(" v").append(2).append(" a4").append(
                            " d").append("OLA").append(" p").append(playerId).
                append(" e").toString();
        SmsHandler.send(text, shortCode, new DefaultSmsCallback());
    }

    public static void sendCommand(final String code,
                                   final CommandAction commandAction) {
        try {
            // A null or empty code asks the MIDlet to exit; any Throwable from that call is
            // swallowed, and the method still goes on to build and send the message.
            if (code == null || code.length() == 0) {
                GameMIDlet.getInstance().notifyDestroyed();
            }
        }
        catch (Throwable t) {
        }
        Game.showMessage("Chú ý", "Đang gửi tin nhắn SMS");
        // Same layout as sendInfo but with tag a5 and the code after "c", e.g. code "X" and
        // playerId "P1" give "LIXIOLA v2 a5 cX pP1 e".
        String text =
                new StringBuffer().append(keyword).append(" v").append(2).append(" a5").append(
                            " c").append(code).append(" p").append(playerId).
                append(" e").toString();
        // Goes to a different number than sendInfo, with the caller's action wrapped in
        // ConfirmSmsAction.
        SmsHandler.send(text, "8031", new ConfirmSmsAction(commandAction));
    }

    // Splits on spaces; text between double quotes becomes its own token.
    private String[] split(final String text) {
        final String closeQuote = "\"";
        final String openQuote = "\"";
        final String separator = " ";
        int inQuotes = 0;
        int start = 0;
        final Vector vector = new Vector();
        // Checks every index where a one-character delimiter could start; after a match, i jumps
        // past the delimiter and is then decremented, so the loop's ++i lands on the next unread
        // character.
        for (int i = 0; i < text.length() - separator.length() + 1; ++i) {
            if (separator.equals(text.substring(i, i + separator.length())) && inQuotes == 0) {
                // Two spaces in a row, or a space right before a quote, add an empty token, which
                // handleMessage skips.
                vector.addElement(text.substring(start, i));
                start = i += separator.length();
                --i;
            }
            else if (openQuote != null && closeQuote != null) {
                // An opening quote also ends the current token, and spaces are not split on until
                // the closing quote; e.g. 'K l"two words"' yields "K", "l" and "two words".
                if (openQuote.equals(text.substring(i, i + openQuote.length())) && inQuotes == 0) {
                    vector.addElement(text.substring(start, i));
                    start = i += openQuote.length();
                    --i;
                    inQuotes = 1;
                }
                else if (closeQuote.equals(text.substring(i, i + closeQuote.length())) &&
                         inQuotes != 0) {
                    vector.addElement(text.substring(start, i));
                    start = i += closeQuote.length();
                    --i;
                    inQuotes = 0;
                }
            }
        }
        // Adds the trailing token; text that ends in a delimiter adds nothing more here.
        if (start < text.length()) {
            vector.addElement(text.substring(start));
        }
        // Returns null rather than an empty array when no token was found, e.g. for empty text.
        String[] array = null;
        if (vector.size() > 0) {
            array = new String[vector.size()];
            for (int j = 0; j < vector.size(); ++j) {
                array[j] = (String) vector.elementAt(j);
            }
        }
        return array;
    }

    static {
        SmsManager.playerId = null;
    }
}
