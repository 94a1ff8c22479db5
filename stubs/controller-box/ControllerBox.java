// ControllerBox: a stand-in for the controller box device (a Wi-Fi module on UDP 48899 in front of a
// ZigBee master on TCP 5577 that relays to slave lights), written from the app's own protocol
// (shared/PROTOCOL.md, read from the app's code), for tests and the start command. It holds a box's
// state, answers from it, and logs each command it applies as one line on stdout.
//
// Run: java ControllerBox.java [--ip A.B.C.D] [--mac 12HEX] [--name HF-A11-ZB...]
//        [--slave ADDR:TYPE[:FW]]... [--join ADDR:TYPE]... [--clock 2026-12-12T10:00:00]
//        [--uptime SECONDS] [--at NAME=VALUE]... [--tcp PORT] [--udp PORT]
// ADDR is 4 hex digits, TYPE 20 or 4, FW the firmware version (default 2). The first --slave or
// --join replaces the defaults (slaves 0101:20 and 0202:4, joining 0303:20); `--slave none` or
// `--join none` leaves none. --at presets a Wi-Fi setting (WMODE, WSSSID, WSKEY, WAP, WAKEY, WSLK).
// Without --ip the box reports its own address on the interface a request came in on.
import java.io.*;
import java.net.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class ControllerBox {
    static final class Slave {
        final int addr, type, fw;
        int on = 0xF0, mode = 0x51, r = 255, g = 255, b = 255, w = 0, speed = 10;
        final byte[] timers = new byte[70];
        Slave(int addr, int type, int fw) {
            this.addr = addr; this.type = type; this.fw = fw;
            for (int i = 0; i < 70; i += 14) timers[i] = 0x0F; // five inactive timers
        }
    }

    static final Map<Integer, Slave> slaves = new LinkedHashMap<>();
    static final Map<Integer, Integer> joining = new LinkedHashMap<>(); // address -> type
    static final Map<String, String> wifi = new LinkedHashMap<>();
    static final Set<SocketAddress> commandMode = new HashSet<>(), greeted = new HashSet<>();
    static LocalDateTime clock = LocalDateTime.now().withNano(0);
    static long clockSetAt = System.nanoTime(), startedAt = System.nanoTime();
    static String ip, mac = "ACCF23B0C001", name = "HF-A11-ZB-STANDIN";
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void main(String[] args) throws Exception {
        int tcpPort = 5577, udpPort = 48899;
        boolean slavesGiven = false, joinGiven = false;
        wifi.put("WMODE", "STA");
        wifi.put("WSSSID", "HomeNet");
        wifi.put("WSKEY", "WPA2PSK,AES,homepass1");
        wifi.put("WAP", "11BGN,LEDnetB0C001,CH1");
        wifi.put("WAKEY", "OPEN,NONE");
        for (int i = 0; i < args.length; i++) {
            String a = args[i], v = i + 1 < args.length ? args[++i] : usage("missing value for " + a);
            switch (a) {
                case "--ip" -> ip = v;
                case "--mac" -> mac = v.replace(":", "").toUpperCase();
                case "--name" -> name = v;
                case "--tcp" -> tcpPort = Integer.parseInt(v);
                case "--udp" -> udpPort = Integer.parseInt(v);
                case "--uptime" -> startedAt -= Long.parseLong(v) * 1_000_000_000L;
                case "--clock" -> clock = LocalDateTime.parse(v);
                case "--at" -> wifi.put(v.substring(0, v.indexOf('=')).toUpperCase(), v.substring(v.indexOf('=') + 1));
                case "--slave", "--join" -> {
                    boolean slave = a.equals("--slave");
                    if (slave && !slavesGiven) { slavesGiven = true; slaves.clear(); }
                    if (!slave && !joinGiven) { joinGiven = true; joining.clear(); }
                    if (v.equals("none")) continue;
                    String[] p = v.split(":");
                    int addr = Integer.parseInt(p[0], 16), type = p.length > 1 ? Integer.parseInt(p[1]) : 20;
                    if (slave) slaves.put(addr, new Slave(addr, type, p.length > 2 ? Integer.parseInt(p[2]) : 2));
                    else joining.put(addr, type);
                }
                default -> usage("unknown argument " + a);
            }
        }
        if (!slavesGiven) { slaves.put(0x0101, new Slave(0x0101, 20, 2)); slaves.put(0x0202, new Slave(0x0202, 4, 2)); }
        if (!joinGiven) joining.put(0x0303, 20);
        if (!mac.matches("[0-9A-F]{12}") || !name.startsWith("HF-A11-ZB")) usage("bad --mac or --name");

        DatagramSocket udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.setBroadcast(true);
        udp.bind(new InetSocketAddress(udpPort));
        ServerSocket tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(tcpPort));
        StringJoiner s = new StringJoiner(","), j = new StringJoiner(",");
        slaves.values().forEach(x -> s.add(hex(x.addr) + ":" + x.type));
        joining.forEach((addr, type) -> j.add(hex(addr) + ":" + type));
        log("listening tcp " + tcpPort + " udp " + udpPort + " as " + (ip == null ? "*" : ip) + " " + mac + " " + name
                + "; slaves " + (slaves.isEmpty() ? "none" : s) + "; joining " + (joining.isEmpty() ? "none" : j));
        Thread u = new Thread(() -> serveUdp(udp), "udp");
        u.setDaemon(true);
        u.start();
        while (true) {
            Socket c = tcp.accept();
            new Thread(() -> serveTcp(c), "tcp " + c.getRemoteSocketAddress()).start();
        }
    }

    static String usage(String why) {
        System.err.println(why + "\nsee the comment at the top of ControllerBox.java for the arguments");
        System.exit(2);
        return null;
    }

    static void log(String line) {
        synchronized (System.out) { System.out.println(line); System.out.flush(); }
    }

    static String hex(int addr) { return String.format("%04X", addr); }

    static String hex(byte[] b, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) sb.append(String.format("%02X", b[i] & 0xFF));
        return sb.toString();
    }

    // ---------------------------------------------------------------- TCP 5577, the ZigBee master

    /** Reads frames off the stream: head 0xBB/0xCC, len, then len bytes; each answer is one write. */
    static void serveTcp(Socket c) {
        try (c; InputStream in = new BufferedInputStream(c.getInputStream()); OutputStream out = c.getOutputStream()) {
            int head;
            while ((head = in.read()) >= 0) {
                if (head != 0xBB && head != 0xCC) { log(String.format("skipped byte 0x%02X", head)); continue; }
                int len = in.read();
                if (len < 0) break;
                byte[] body = in.readNBytes(len);
                if (body.length < len) { log("frame cut short: " + hex(body, 0, body.length)); break; }
                byte[] answer = handle(head, body);
                if (answer != null) { out.write(answer); out.flush(); }
            }
        } catch (IOException e) {
            // the peer went away
        }
    }

    /** body = count, ids, 0x55, 0xAA, flag, op, data..., checksum (low byte of flag + op + data). */
    static synchronized byte[] handle(int head, byte[] body) {
        int n = body.length > 0 ? body[0] & 0xFF : 0, p = 1 + 2 * n;
        int sum = 0;
        for (int i = p + 2; i < body.length - 1; i++) sum += body[i] & 0xFF;
        if (body.length < p + 5 || (body[p] & 0xFF) != 0x55 || (body[p + 1] & 0xFF) != 0xAA
                || (byte) sum != body[body.length - 1]) {
            log(String.format("bad frame %02X%02X%s", head, body.length, hex(body, 0, body.length)));
            return null;
        }
        int[] ids = new int[n];
        for (int i = 0; i < n; i++) ids[i] = (body[1 + 2 * i] & 0xFF) << 8 | body[2 + 2 * i] & 0xFF;
        int flag = body[p + 2] & 0xFF;
        byte[] d = Arrays.copyOfRange(body, p + 4, body.length - 1);
        return head == 0xBB ? master(flag, d) : slave(ids, flag, d);
    }

    /** 0x55, 0xAA, len, code, payload, checksum; len = payload + 2, checksum = len + code + payload. */
    static byte[] answer(int code, byte... payload) {
        byte[] f = new byte[payload.length + 5];
        f[0] = 0x55; f[1] = (byte) 0xAA; f[2] = (byte) (payload.length + 2); f[3] = (byte) code;
        System.arraycopy(payload, 0, f, 4, payload.length);
        int sum = 0;
        for (int i = 2; i < f.length - 1; i++) sum += f[i] & 0xFF;
        f[f.length - 1] = (byte) sum;
        return f;
    }

    static LocalDateTime now() { return clock.plusSeconds((System.nanoTime() - clockSetAt) / 1_000_000_000L); }

    static byte[] master(int flag, byte[] d) {
        switch (flag) {
            case 0xB3 -> {
                byte[] p = new byte[2 + 2 * slaves.size()];
                p[1] = (byte) slaves.size();
                int i = 2;
                StringJoiner s = new StringJoiner(",");
                for (int a : slaves.keySet()) { p[i++] = (byte) (a >> 8); p[i++] = (byte) a; s.add(hex(a)); }
                log("slaves listed: " + (slaves.isEmpty() ? "none" : s));
                return answer(0xB3, p);
            }
            case 0xB1 -> {
                LocalDateTime t = now();
                log("clock read " + t.format(CLOCK));
                return answer(0xB1, (byte) 0, (byte) 0, (byte) 0, (byte) (t.getYear() - 2000), (byte) t.getMonthValue(),
                        (byte) t.getDayOfMonth(), (byte) t.getHour(), (byte) t.getMinute(), (byte) t.getSecond(),
                        (byte) 0, (byte) t.getDayOfWeek().getValue());
            }
            case 0xB2 -> {
                long s = (System.nanoTime() - startedAt) / 1_000_000_000L, days = s / 86400;
                int mo = (int) (days / 30), dd = (int) (days % 30), hh = (int) (s / 3600 % 24), mi = (int) (s / 60 % 60), ss = (int) (s % 60);
                log(String.format("uptime read %d months %d days %02d:%02d:%02d", mo, dd, hh, mi, ss));
                return answer(0xB2, (byte) 0, (byte) mo, (byte) dd, (byte) hh, (byte) mi, (byte) ss);
            }
            case 0xA1 -> {
                if (joining.isEmpty()) log("joining opened: no light waiting");
                joining.forEach((addr, type) -> { slaves.put(addr, new Slave(addr, type, 2)); log("joined " + hex(addr)); });
                int count = joining.size();
                joining.clear();
                // exactly 8 bytes: byte 4 the number joined, byte 6 chosen so the checksum (byte 7) is 0x56
                return answer(0xA1, (byte) count, (byte) 0, (byte) (0x56 - 0x05 - 0xA1 - count));
            }
            case 0xA2 -> {
                try {
                    if (d.length < 6) throw new DateTimeException("too short");
                    clock = LocalDateTime.of(2000 + (d[0] & 0xFF), d[1], d[2], d[3], d[4], d[5]);
                    clockSetAt = System.nanoTime();
                    String wd = d.length > 6 && d[6] != clock.getDayOfWeek().getValue() ? " (weekday " + d[6] + " given)" : "";
                    log("clock set " + clock.format(CLOCK) + wd);
                } catch (DateTimeException e) {
                    log("bad clock " + hex(d, 0, d.length));
                }
                return null;
            }
            default -> { log(String.format("master unknown command 0x%02X data %s", flag, hex(d, 0, d.length))); return null; }
        }
    }

    static byte[] slave(int[] ids, int flag, byte[] d) {
        StringJoiner who = new StringJoiner(",");
        List<Slave> known = new ArrayList<>();
        for (int a : ids) { who.add(hex(a)); if (slaves.containsKey(a)) known.add(slaves.get(a)); }
        String missing = known.size() == ids.length ? "" : " (not all are slaves here)";
        String to = ids.length == 0 ? "(no slave)" : who.toString();
        int need = switch (flag) { case 0xC3 -> 1; case 0xC1 -> 5; case 0xC4 -> 2; case 0xC6 -> 70; default -> 0; };
        if (d.length < need) { log(to + String.format(" command 0x%02X too short: %s", flag, hex(d, 0, d.length))); return null; }
        switch (flag) {
            case 0xB4, 0xB5 -> {
                String what = flag == 0xB4 ? "state" : "timers";
                if (ids.length != 1 || known.isEmpty()) { log(to + " " + what + " read: no such slave"); return null; }
                Slave x = known.get(0);
                log(to + " " + what + " read");
                if (flag == 0xB4)
                    return answer(0xB4, (byte) x.type, (byte) x.on, (byte) 0, (byte) x.speed, (byte) x.mode,
                            (byte) x.r, (byte) x.g, (byte) x.b, (byte) x.w, (byte) x.fw, (byte) x.fw);
                byte[] p = new byte[72];
                System.arraycopy(x.timers, 0, p, 1, 70);
                return answer(0xB5, p);
            }
            case 0xC3 -> {
                int on = d[0] & 0xFF;
                known.forEach(x -> x.on = on);
                log(to + " switch " + (on == 0xF0 ? "on" : on == 0x0F ? "off" : String.format("0x%02X", on)) + missing);
            }
            case 0xC1 -> {
                int r = d[0] & 0xFF, g = d[1] & 0xFF, b = d[2] & 0xFF, w = d[3] & 0xFF;
                known.forEach(x -> { x.mode = 0x51; x.r = r; x.g = g; x.b = b; x.w = w; });
                log(to + " colour " + r + "," + g + "," + b + " warm " + w + missing);
            }
            case 0xC4 -> {
                int mode = d[0] & 0xFF, speed = d[1] & 0xFF;
                known.forEach(x -> { x.mode = mode; x.speed = speed; });
                log(to + String.format(" mode 0x%02X speed %d", mode, speed) + missing);
            }
            case 0xC6 -> {
                known.forEach(x -> System.arraycopy(d, 0, x.timers, 0, 70));
                log(to + " timers written" + missing);
                int first = ids.length > 0 ? ids[0] : 0;
                return answer(0xC6, (byte) (first >> 8), (byte) first, (byte) (known.isEmpty() ? 0x0F : 0xF0));
            }
            default -> log(to + String.format(" unknown command 0x%02X data %s", flag, hex(d, 0, d.length)));
        }
        return null;
    }

    // ---------------------------------------------------------------- UDP 48899, the Wi-Fi module

    static void serveUdp(DatagramSocket udp) {
        byte[] buf = new byte[1024];
        while (true) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                udp.receive(in);
                String msg = new String(in.getData(), 0, in.getLength()).trim();
                String reply = at(in.getSocketAddress(), msg);
                if (reply != null) {
                    byte[] out = reply.getBytes();
                    udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                }
            } catch (IOException e) {
                log("udp error " + e.getMessage());
            }
        }
    }

    /** The address a reply to this sender leaves from: the box's own address on that interface. */
    static String ownAddress(SocketAddress to) {
        if (ip != null) return ip;
        try (DatagramSocket probe = new DatagramSocket()) {
            probe.connect(to);
            return probe.getLocalAddress().getHostAddress();
        } catch (IOException e) {
            return "0.0.0.0";
        }
    }

    static synchronized String at(SocketAddress from, String msg) {
        String peer = from.toString().replaceFirst("^/", "");
        if (msg.equals("HF-A11ASSISTHREAD")) {
            greeted.add(from);
            log("assist from " + peer);
            return ownAddress(from) + "," + mac + "," + name;
        }
        if (msg.equals("+ok")) {
            if (greeted.remove(from)) { commandMode.add(from); log("command mode " + peer); }
            else log("+ok from " + peer + " without assist, ignored");
            return null;
        }
        if (msg.equals("AT+Q")) { // sent twice by the app: the second one finds it out already
            if (commandMode.remove(from)) log("left command mode " + peer);
            return null;
        }
        if (!commandMode.contains(from)) { log("ignored " + msg + " from " + peer + " (not in command mode)"); return null; }
        if (msg.equals("AT+Z")) {
            commandMode.clear(); greeted.clear();
            startedAt = System.nanoTime();
            log("restarted");
            return null;
        }
        if (!msg.startsWith("AT+")) { log("unknown " + msg); return "+ERR=-1"; }
        int eq = msg.indexOf('=');
        String key = (eq < 0 ? msg.substring(3) : msg.substring(3, eq)).toUpperCase();
        if (eq >= 0) {
            wifi.put(key, msg.substring(eq + 1));
            log("wifi " + key + " set " + msg.substring(eq + 1));
            return "+ok";
        }
        if (key.equals("WSLK")) {
            log("wifi WSLK read");
            return wifi.getOrDefault("WSLK", wifi.get("WSSSID") + "(AC:CF:23:5A:7B:01)");
        }
        if (!wifi.containsKey(key)) { log("unknown " + msg); return "+ERR=-2"; }
        log("wifi " + key + " read");
        return "+ok=" + wifi.get(key);
    }
}
