/*
 * Holds the language list and the text table and answers lookups by index. k pairs a language code
 * with the language's own name, l selects the active row, and b maps a text number to its string,
 * returning "" outside the table so unknown codes show nothing. The class also carries two
 * unrelated static helpers: one rethrows a failed coroutine result and one wraps an object array
 * in an iterator. Nothing here changes after class loading except l.
 */
package io.sentry;

/**
 * The game's text table. b(i) gives text i; a button shows b(type), so button codes are text
 * indices. There is one set of (English) texts for every language; the language index l (0..27,
 * saved as "La.la", default from MainActivity.getCountryRegionId) still picks the rules page and
 * the code sent to the server, k[l][0]. k[l][1] is the language's own name (settings picker).
 */
public final class x2_2 {
    /**
     * Used as a row index into k, so a lookup such as k[l][0] throws for any value outside 0 to
     * 27.
     */
    public static int l = 0;

    /**
     * Twenty-eight rows whose order must stay fixed: the saved value is the row position, so
     * reordering rows would make a stored l select a different language.
     */
    public static String[][] k = {
            {"en", "English"},
            {"uk", "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430"},
            {"be", "\u0411\u0435\u043b\u0430\u0440\u0443\u0441\u043a\u0430\u044f"},
            {"kk", "\u049a\u0430\u0437\u0430\u049b\u0448\u0430"},
            {"ru", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"},
            {"cs", "\u010ce\u0161tina"},
            {"hr", "Hrvatski"},
            {"da", "Dansk"},
            {"et", "Eesti"},
            {"fi", "Suomi"},
            {"fr", "Fran\u00e7ais"},
            {"de", "Deutsch"},
            {"el", "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac"},
            {"hu", "Magyar"},
            {"is", "\u00cdslenska"},
            {"it", "Italiano"},
            {"lv", "Latvie\u0161u"},
            {"lt", "Lietuvi\u0173"},
            {"nl", "Nederlands"},
            {"pl", "Polski"},
            {"pt", "Portugu\u00eas"},
            {"sl", "Sloven\u0161\u010dina"},
            {"es", "Espa\u00f1ol"},
            {"sv", "Svenska"},
            {"th", "\u0e44\u0e17\u0e22"},
            {"zh", "\u4e2d\u6587"},
            {"ja", "\u65e5\u672c\u8a9e"},
            {"ko", "\ud55c\uad6d\uc5b4"},
    };

    // Index = text number. "" where the text must stay empty (blank buttons, 39-42 show player
    // names instead) or the number is not used.
    private static final String[] TEXTS = {
            /* 0 */ "",
            /* 1 */ "",
            /* 2 */ "",
            /* 3 */ "",
            /* 4 */ "Rules",
            /* 5 */ "About",
            /* 6 */ "Layout",
            /* 7 */ "Standard",
            /* 8 */ "Alternative",
            /* 9 */ "Recommend",
            /* 10 */ "Sound",
            /* 11 */ "Play",
            /* 12 */ "Computer",
            /* 13 */ "Bluetooth",
            /* 14 */ "Online",
            /* 15 */ "Wi-Fi",
            /* 16 */ "Friends",
            /* 17 */ "Classic",
            /* 18 */ "Transfer",
            /* 19 */ "Each for himself",
            /* 20 */ "Two against two",
            /* 21 */ "Players",
            /* 22 */ "Level",
            /* 23 */ "Open",
            /* 24 */ "Yes",
            /* 25 */ "No",
            /* 26 */ "Close",
            /* 27 */ "",
            /* 28 */ "An error occurred",
            /* 29 */ "No connection to the game server",
            /* 30 */ "Your name",
            /* 31 */ "",
            /* 32 */ "A card game for 2 to 4 players with 36 cards. Play against the computer, online, over Wi-Fi or over Bluetooth.",
            /* 33 */ "Play against the computer.",
            /* 34 */ "Start a new game.",
            /* 35 */ "Play against other people.",
            /* 36 */ "Online, over Wi-Fi or over Bluetooth: invite a player from the list or accept an invitation, and talk with voice messages.",
            /* 37 */ "Your message to the developer",
            /* 38 */ "Send",
            /* 39 */ "",
            /* 40 */ "",
            /* 41 */ "",
            /* 42 */ "",
            /* 43 */ "To everyone",
            /* 44 */ "The images could not be loaded. Please restart the game.",
            /* 45 */ "A new version of the game is available.",
            /* 46 */ "Statistics",
            /* 47 */ "Games",
            /* 48 */ "Wins",
            /* 49 */ "Win rate",
            /* 50 */ "Best results",
            /* 51 */ "Connection lost: a player has left the game",
            /* 52 */ "You can start a new game with the remaining players",
            /* 53 */ "Exit the game?",
            /* 54 */ "Teams",
            /* 55 */ "Enter your name",
            /* 56 */ "invites you to play",
            /* 57 */ "Decline",
            /* 58 */ "The invitation was declined or the connection failed",
            /* 59 */ "Gender",
            /* 60 */ "",
            /* 61 */ "The game sends anonymous error reports and statistics to its server.",
            /* 62 */ "Animation",
            /* 63 */ "",
            /* 64 */ "",
            /* 65 */ "Only in a network game",
            /* 66 */ "",
            /* 67 */ "No microphone, or no permission to record",
            /* 68 */ "Bluetooth is not available or not allowed",
            /* 69 */ "Choose a photo",
            /* 70 */ "",
            /* 71 */ "The voice message could not be played",
            /* 72 */ "Choose a friend and tap Play",
            /* 73 */ "Tap Rules in the settings to read the rules of the game.",
            /* 74 */ "Take",
            /* 75 */ "Pass",
            /* 76 */ "Done",
            /* 77 */ "lost the game",
            /* 78 */ "Waiting for invitations",
    };

    /** Text i; "" for numbers without a text. */
    public static String b(int i) {
        // Bounds are checked, so callers may pass any int: b(-1) and b(79) both give "", while
        // b(24) gives "Yes". TEXTS holds 79 entries, numbered 0 to 78.
        if (i < 0 || i >= TEXTS.length) return "";
        // Some entries are "" on purpose, so an empty result cannot tell an unused number from a
        // text that must stay blank.
        return TEXTS[i];
    }

    /** Rethrows the failure that a coroutine's result holds (the SDK fragments' suspend lambdas). */
    public static void e0(Object result) {
        // throwOnFailure returns normally when result is a plain value and throws the stored
        // exception when result is a Result failure, so the caller continues only on success.
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** An iterator over array (app.views.SourceSequence kind 1). */
    public static java.util.Iterator R(Object[] array) {
        // Each call returns a new iterator over the given array.
        return new app.views.ArrayIterator(array);
    }
}
