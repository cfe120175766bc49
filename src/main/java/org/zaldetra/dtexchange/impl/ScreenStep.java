/*
 * Runs one screen change on the main thread, with the meaning of a, b and c fixed by kind. Any
 * kind other than 2 or 3 falls to the friends list. All casts and work sit inside one try, so a
 * wrong payload or a failing step is logged under "dt" plus the kind and does not reach the
 * caller.
 */
package org.zaldetra.dtexchange.impl;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.GameHelper;
import app.core.GameView;
import app.menu.PreviewLayout;
import app.menu.ServiceClickListener;
import app.ui.SettingsView;
import qu.ga.pika.MainActivity;

/**
 * Main-thread steps of the game. Kind 2 (activity, board, code): the new board takes the screen and deals from
 * the code. Kind 3 (start-up thread, activity, invitation): the start screen is built and the main menu opens;
 * with an invitation the game server is looked up to accept it. Kind 4 (panel, server list, friends): the friends
 * lobby lists the friends, those on the server's list can be chosen.
 */
public final class ScreenStep implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public ScreenStep(final Object a, final Object b, final Object c, final int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            switch (kind) {
                case 2: {
                    final GameView board = (GameView) b;
                    // A game still under way ends: its computer players stop.
                    GameHelper.hostContext.locked = true;
                    // The old board is locked before the shared reference moves, because
                    // afterwards it can no longer be reached through hostContext.
                    GameHelper.hostContext = board;
                    ((Activity) a).setContentView(board);
                    board.attachCards();
                    board.deal((String) c);
                    return;
                }
                case 3: {
                    final MainActivity activity = (MainActivity) b;
                    final String invite = (String) c;
                    // Works on whatever board hostContext holds at that moment; loading is cleared
                    // only after its cards and the background are in place.
                    GameHelper.hostContext.attachCards();
                    GameHelper.loadBackground();
                    GameHelper.hostContext.loading = false;
                    // A null or empty invitation opens the main menu. A non-empty one is kept in
                    // pendingInvite for the server lookup, and the menu is not shown on this path.
                    if (invite != null && !invite.isEmpty()) {
                        MainActivity.pendingInvite = invite;
                        GameHelper.probeServer(17760, 1000, activity);
                        return;
                    }
                    new SettingsView().show(true);
                    return;
                }
                default:
                    listFriends((PreviewLayout) a, (String[]) b, (ArrayList<?>) c);
            }
        } catch (final Throwable t) {
            GameHelper.logException("dt" + kind, t);
        }
    }

    /** Each friend record is <g><name>||<id>|; the server's list holds triples <g><name>|<info>|<id>. */
    private static void listFriends(final PreviewLayout layout, final String[] online, final ArrayList<?> friends) {
        final LinearLayout list = layout.list;
        list.removeAllViews();
        // Width left after the icon, shared 47/2/51 by name, gap and info; a 1000 wide panel with
        // cardWidth 100 leaves 920.
        final float width = layout.getWidth() - GameHelper.cardWidth * 0.8f;
        for (final Object record : friends) {
            // The -1 limit keeps empty fields, so "1A||42|" splits into "1A", "", "42", "" and
            // friend[2] is the id.
            final String[] friend = record.toString().split("\\|", -1);
            if (friend.length < 3 || friend[0].isEmpty() || friend[2].isEmpty()) continue;
            String info = null;
            // The online list is scanned in steps of three, and the last triple with a matching id
            // wins; a trailing partial triple is never read.
            for (int i = 0; i + 2 < online.length; i += 3) {
                if (online[i + 2].equals(friend[2])) info = online[i + 1];
            }
            final LinearLayout row = GameHelper.addHorizontalLayout(list, GameHelper.cardWidth);
            GameHelper.addImageView(row, GameHelper.cardWidth * 0.8f, GameHelper.cardWidth * 0.8f, 0,
                    friend[0].charAt(0) == '1' ? GameHelper.maleIcon : GameHelper.femaleIcon, false);
            final TextView name = GameHelper.addTextView(row, 0, 0, width * 0.47f, GameHelper.cardWidth,
                    friend[0].substring(1), 1, false);
            // info also marks a friend as online: an offline friend gets an empty info column and
            // no handler.
            if (info != null) name.setOnClickListener(new ServiceClickListener(layout, name, friend[2], 0));
            GameHelper.addColumn(row, width * 0.02f);
            GameHelper.addTextView(row, 0, 0, width * 0.51f, GameHelper.cardWidth, info == null ? "" : info, 1, false);
        }
        list.requestLayout();
    }
}
