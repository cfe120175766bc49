// Stand-in for the game server's TCP part (see GameServer): ports 16760 (the online lobby) and 17760 (the friends
// lobby, the invitation service and an invitation accepted from its notification), on loopback.
//
// Framing as the app writes it: the payload bytes, then "<X>"; text fields split by '_', lists by '|'; a payload of
// exactly 4 bytes is a bare command. What the server does:
//   name_<g><name>      registers the connection (g: '1' male, '0' female) and asks its country (bare coun); its id
//                       is the app's user id, known from the statistics upload of that name (GameServer), from the
//                       first field of its own invi_ or from its frie_ record
//   coun_<country>      the info column of the list; then every player of the port gets list_
//   list_<g><name>|<info>|<id>|...  the free players of the port (not at a table) and the receiver itself
//   invi_<from>_<g><name>_<to>      goes to the free player <to> of the same port (to every link of that id) and is
//                       kept until answered; an unknown or busy <to> gets join_<from>_0_<to> back at once
//   join_<from>_<1|0>_<to>          the answer to a kept invitation goes to its inviter; 1 seats <to> at the
//                       inviter's table (the inviter is its host, seat 1) and every member gets stol_<n>_<names>_;
//                       an answer to no kept invitation (a late automatic decline, a repeated one) is dropped
//   game_<sh>_<rev>     the options, to the other members of the table
//   frie_<record>       the host's to the others, a guest's to the host
//   play_<sh>_<rev>_<n> from a host with at least one guest: a freshly shuffled deck (36 two-digit cards) and
//                       play_<seat>_<sh>_<rev>_<players>_<deck>_<g><name1>_<g><name2>_<g><name3>_<g><name4>_ to every
//                       seat; the host sits at 1, the others in the order they joined at 3, 4 and 2; the next
//                       play_ of the host deals again to those still at the table
//   at a dealt table    every other frame (the moves, foto_) goes to the other seats; audi_<from>_<to>_... to seat
//                       <to>, or to all others when <to> is 0
//   stop, or the link closing   the player leaves its table: at a dealt table the others get fish; a table in the
//                       lobby loses its guest (stol_ again) or, when its host left or one player is left, ends
//                       with a bare stol
//   ping                sent to every link every server.ping ms (default 20000); pong, over and conf are taken
// A link that has sat at a dealt table is no longer listed or invited: the app opens a new link for the lobby.
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Tables {
    static final int ONLINE = 16760, FRIENDS = 17760;
    private static final int[] SEATS = {1, 3, 4, 2};

    private final List<ServerSocket> listeners = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final List<String[]> invites = new ArrayList<>();
    private final List<Player> inviters = new ArrayList<>();
    private volatile boolean stopped;

    /** One link: its port, "<g><name>" once registered, the player's id, country, table and seat. */
    static final class Player {
        final Socket socket;
        final int port;
        String name, id = "", country = "";
        Table table;
        int seat;
        boolean played;

        Player(final Socket socket, final int port) {
            this.socket = socket;
            this.port = port;
        }
    }

    static final class Table {
        final List<Player> members = new ArrayList<>();
        boolean dealt;

        Player host() {
            return members.get(0);
        }
    }

    /** Listens on both ports; a port that another server already holds is left to it. */
    static Tables start() {
        final Tables tables = new Tables();
        for (final int port : new int[] {ONLINE, FRIENDS}) {
            try {
                final ServerSocket socket = new ServerSocket();
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(InetAddress.getByName(GameServer.HOST), port), 50);
                tables.listeners.add(socket);
                daemon(() -> tables.accept(socket, port), "server-tcp-" + port);
            } catch (final IOException e) {
                System.out.println("game server: tcp " + port + " not opened: " + e.getMessage());
            }
        }
        final long ping = Long.getLong("server.ping", 20000);
        daemon(() -> {
            while (!tables.stopped) {
                try {
                    Thread.sleep(ping);
                } catch (final InterruptedException e) {
                    return;
                }
                for (final Player p : tables.snapshot()) tables.send(p, "ping");
            }
        }, "server-ping");
        return tables;
    }

    /** Both ports are open. */
    boolean open() {
        return listeners.size() == 2;
    }

    void stop() {
        stopped = true;
        for (final ServerSocket s : listeners) close(s);
        for (final Player p : snapshot()) close(p.socket);
    }

    private static void daemon(final Runnable r, final String name) {
        final Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void close(final java.io.Closeable c) {
        try {
            c.close();
        } catch (final IOException ignored) {
        }
    }

    private synchronized List<Player> snapshot() {
        return new ArrayList<>(players);
    }

    private void accept(final ServerSocket listener, final int port) {
        while (!listener.isClosed()) {
            try {
                final Player p = new Player(listener.accept(), port);
                synchronized (this) {
                    players.add(p);
                }
                daemon(() -> serve(p), "server-tcp-link");
            } catch (final IOException e) {
                // Closed by stop(), or a failed accept: the loop condition decides.
            }
        }
    }

    private void serve(final Player p) {
        try {
            final InputStream in = new BufferedInputStream(p.socket.getInputStream());
            byte[] frame;
            while ((frame = read(in)) != null) handle(p, frame);
        } catch (final IOException ignored) {
        }
        close(p.socket);
        synchronized (this) {
            players.remove(p);
            leave(p);
            for (int i = invites.size() - 1; i >= 0; i--) if (inviters.get(i) == p) drop(i);
            lists(p.port);
        }
    }

    /** The next frame's payload, or null when the link ended. */
    static byte[] read(final InputStream in) throws IOException {
        final ByteArrayOutputStream frame = new ByteArrayOutputStream();
        int a = -1, b = -1, c;
        while ((c = in.read()) != -1) {
            frame.write(c);
            if (a == '<' && b == 'X' && c == '>') {
                final byte[] all = frame.toByteArray();
                return java.util.Arrays.copyOf(all, all.length - 3);
            }
            a = b;
            b = c;
        }
        return null;
    }

    void send(final Player p, final String text) {
        send(p, text.getBytes(StandardCharsets.UTF_8));
    }

    void send(final Player p, final byte[] payload) {
        try {
            synchronized (p) {
                final OutputStream out = p.socket.getOutputStream();
                out.write(payload);
                out.write("<X>".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
        } catch (final IOException e) {
            close(p.socket);
        }
    }

    private synchronized void handle(final Player p, final byte[] frame) {
        final String kind = new String(frame, 0, Math.min(4, frame.length), StandardCharsets.UTF_8);
        if (frame.length == 4) {
            if (kind.equals("stop")) {
                leave(p);
                lists(p.port);
            }
            return;
        }
        final Table t = p.table;
        if (t != null && t.dealt && !kind.equals("play")) {
            relay(p, t, frame, kind.equals("audi") && frame.length > 7 ? frame[7] - '0' : 0);
            return;
        }
        final String[] f = new String(frame, StandardCharsets.UTF_8).split("_", -1);
        switch (kind) {
            case "name":
                p.name = f.length > 1 ? f[1] : "";
                final String known = GameServer.idOf(p.name.isEmpty() ? "" : p.name.substring(1));
                if (known != null) p.id = known;
                send(p, "coun");
                lists(p.port);
                return;
            case "coun":
                p.country = f.length > 1 ? f[1] : "";
                lists(p.port);
                return;
            case "invi":
                if (f.length >= 4) invite(p, f);
                return;
            case "join":
                if (f.length >= 4) answer(p, f);
                return;
            case "game":
                if (t != null) for (final Player m : t.members) if (m != p) send(m, frame);
                return;
            case "frie":
                final String[] record = f.length > 1 ? f[1].split("\\|", -1) : new String[0];
                if (record.length > 2 && !record[2].isEmpty()) p.id = record[2];
                if (t != null) for (final Player m : t.members) if (m != p && (p == t.host() || m == t.host())) send(m, frame);
                return;
            case "play":
                if (t != null && t.host() == p && t.members.size() > 1 && f.length >= 3) deal(t, f[1], f[2]);
                return;
            default:
                // stol_ and other lobby texts of the Bluetooth and Wi-Fi tables are not the server's.
        }
    }

    private static boolean free(final Player p) {
        return p.name != null && !p.played && p.table == null;
    }

    private void invite(final Player p, final String[] f) {
        if (!p.id.equals(f[1])) {
            p.id = f[1];
            lists(p.port);
        }
        Player target = null;
        for (final Player q : players) if (q != p && q.port == p.port && free(q) && q.id.equals(f[3])) target = q;
        final boolean host = p.table == null || p.table.host() == p && p.table.members.size() < 4;
        if (target == null || !host || p.played) {
            send(p, "join_" + f[1] + "_0_" + f[3]);
            return;
        }
        invites.add(f);
        inviters.add(p);
        final String text = String.join("_", f);
        for (final Player q : players) if (q.port == p.port && free(q) && q.id.equals(f[3])) send(q, text);
    }

    private void answer(final Player p, final String[] f) {
        for (int i = 0; i < invites.size(); i++) {
            final String[] inv = invites.get(i);
            if (!inv[1].equals(f[1]) || !inv[3].equals(f[3]) || inviters.get(i).port != p.port) continue;
            final Player inviter = inviters.get(i);
            drop(i);
            Table t = inviter.table;
            final boolean seat = "1".equals(f[2]) && free(p) && !inviter.played && (t == null || t.members.size() < 4);
            send(inviter, "join_" + f[1] + "_" + (seat ? "1" : "0") + "_" + f[3]);
            if (!seat) return;
            if (t == null) {
                t = new Table();
                t.members.add(inviter);
                inviter.table = t;
            }
            t.members.add(p);
            p.table = t;
            summary(t);
            lists(p.port);
            return;
        }
    }

    private void drop(final int i) {
        invites.remove(i);
        inviters.remove(i);
    }

    /** stol_<n>_<name>_..._: who sits at the table, the names without the gender flag. */
    private void summary(final Table t) {
        final StringBuilder s = new StringBuilder("stol_" + t.members.size() + "_");
        for (final Player m : t.members) s.append(m.name.isEmpty() ? "" : m.name.substring(1)).append('_');
        for (final Player m : t.members) send(m, s.toString());
    }

    private void lists(final int port) {
        final List<Player> listed = new ArrayList<>();
        for (final Player q : players) if (q.port == port && !q.played && q.name != null) listed.add(q);
        for (final Player to : listed) {
            final StringBuilder s = new StringBuilder("list_");
            final List<String> ids = new ArrayList<>();
            for (final Player q : listed) {
                if (q.id.isEmpty() || q != to && !free(q) || ids.contains(q.id)) continue;
                ids.add(q.id);
                s.append(ids.size() > 1 ? "|" : "").append(q.name).append('|').append(q.country).append('|').append(q.id);
            }
            send(to, s.toString());
        }
    }

    private void deal(final Table t, final String shuffled, final String reversed) {
        final List<Integer> deck = new ArrayList<>();
        for (int i = 0; i < 36; i++) deck.add(i);
        Collections.shuffle(deck);
        final StringBuilder cards = new StringBuilder();
        for (final int card : deck) cards.append(card < 10 ? "0" : "").append(card);
        final String[] names = {"", "", "", "", ""};
        for (int i = 0; i < t.members.size(); i++) {
            final Player m = t.members.get(i);
            m.seat = SEATS[i];
            m.played = true;
            names[m.seat] = m.name;
        }
        final int n = t.members.size();
        final String rest = "_" + shuffled + "_" + (n == 4 ? reversed : "0") + "_" + n + "_" + cards + "_" + names[1] + "_"
                + names[2] + "_" + names[3] + "_" + names[4] + "_";
        t.dealt = true;
        for (final Player m : t.members) send(m, "play_" + m.seat + rest);
        System.out.println("table: play " + n + " " + cards);
    }

    private void relay(final Player from, final Table t, final byte[] frame, final int to) {
        for (final Player m : t.members) if (m != from && (to <= 0 || to > 4 || m.seat == to)) send(m, frame);
    }

    /** The player leaves its table (see the top). */
    private void leave(final Player p) {
        final Table t = p.table;
        if (t == null) return;
        final boolean host = t.host() == p;
        t.members.remove(p);
        p.table = null;
        if (t.dealt) {
            for (final Player m : t.members) send(m, "fish");
            if (t.members.size() < 2) end(t);
        } else if (host || t.members.size() < 2) {
            for (final Player m : t.members) send(m, "stol");
            end(t);
        } else {
            summary(t);
        }
    }

    private static void end(final Table t) {
        for (final Player m : t.members) m.table = null;
        t.members.clear();
    }
}
