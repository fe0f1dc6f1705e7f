/*
 * Stand-in for the outside web servers that Ramalan reads; not part of the app.
 *
 * It answers on 127.0.0.1 port 80 (http) for www.kalenderbali.org and on port 443 (https, its own
 * certificate) for www.tabloidbintang.com, www.fimela.com and stats-host.example. Each page is
 * computed from the request, in the markup that the app's fragments cut their text from:
 *   - kalenderbali.org/{artihari,garishidup,jodoh,kepribadian}.php: the Balinese weekday
 *     (saptawara), five-day week (pancawara) and wuku of the 210-day pawukon of the date(s) in the
 *     query, counted from one anchor date, and their urip (neptu); a date that does not exist gets
 *     a page without a reading.
 *   - tabloidbintang.com/zodiak/read/{n}/{sign}/ and fimela.com/zodiak/{sign}/: today's date and a
 *     daily (and weekly) reading for the sign; an unknown sign, or n not its place in the zodiac,
 *     gets 404.
 *   - stats-host.example/Analytics/analytics.php: reads the POST's appid and app_version and answers
 *     what it received.
 * Every request is written to the log file.
 *
 * Run: java stubs/RamalanStandIn.java <keystore.p12> <password> <log file>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Both servers hand every request to handle, whatever its port, so routing goes by the Host header
 * alone, with any port stripped. handle reads and logs the request, then builds the reply from the
 * host, the path, the query and the form body. A null page, or a RuntimeException while building
 * it, becomes a 404 "Not Found"; otherwise the reply is 200 text/html. Hari places a date in the
 * 210-day cycle by its day offset from ANCHOR plus ANCHOR_DAY. At ANCHOR that gives day 73, so
 * sapta is 73 % 7 = 3 (Buda), panca is 74 % 5 = 4 (Kliwon) and wuku is 73 / 7 = 10 (Dungulan).
 */
public class RamalanStandIn {

    /** Anchor of the pawukon: Galungan, Buda Kliwon of wuku Dungulan (day 73 of the 210). */
    static final LocalDate ANCHOR = LocalDate.of(2024, 2, 28);
    static final int ANCHOR_DAY = 73;

    // Counted from Redite (Sunday); urip beside each name.
    static final String[] SAPTAWARA = {"Redite", "Soma", "Anggara", "Buda", "Wraspati", "Sukra", "Saniscara"};
    static final int[] SAPTA_URIP = {5, 4, 3, 7, 8, 6, 9};
    static final String[] SAPTA_SIFAT = {"berjiwa pemimpin, percaya diri dan murah hati",
            "tenang, lembut dan pandai menyesuaikan diri", "berani, tegas dan penuh semangat",
            "cerdas, pandai bicara dan suka belajar", "bijaksana, jujur dan dihormati orang",
            "penuh kasih, menyukai keindahan dan seni", "tekun, sabar dan berpikir panjang"};
    // Day 0 of the pawukon (Redite of wuku Sinta) is Paing.
    static final String[] PANCAWARA = {"Umanis", "Paing", "Pon", "Wage", "Kliwon"};
    static final int[] PANCA_URIP = {5, 9, 7, 4, 8};
    static final String[] PANCA_SIFAT = {"ramah dan disukai banyak orang", "bersemangat dan teguh pada pendirian",
            "pandai mengatur dan gemar menabung", "setia dan bertanggung jawab", "peka perasaan dan kuat intuisinya"};
    static final String[] WUKU = {"Sinta", "Landep", "Ukir", "Kulantir", "Tolu", "Gumbreg", "Wariga",
            "Warigadean", "Julungwangi", "Sungsang", "Dungulan", "Kuningan", "Langkir", "Medangsia", "Pujut",
            "Pahang", "Krulut", "Merakih", "Tambir", "Medangkungan", "Matal", "Uye", "Menail", "Prangbakat",
            "Bala", "Ugu", "Wayang", "Kelawu", "Dukut", "Watugunung"};
    static final int[] WUKU_URIP = {7, 1, 4, 6, 5, 8, 9, 3};
    static final String[] WUKU_SIFAT = {"hidupnya banyak diwarnai kerja keras yang berbuah manis",
            "mudah bergaul dan banyak sahabat", "teliti dan berhati-hati dalam mengambil keputusan",
            "berwibawa dan suka melindungi yang lemah"};
    static final String[] MASA = {"penuh perjuangan", "lancar dan berkecukupan", "banyak mendapat bantuan orang lain"};
    static final String[][] JODOH = {{"Pati", "banyak rintangan, perlu saling mengalah"},
            {"Sri", "rezeki melimpah dan hidup rukun"}, {"Lungguh", "mendapat kedudukan yang terhormat"},
            {"Gedhong", "rumah tangga yang berkecukupan"}, {"Loro", "sering diuji kesehatan, perlu saling menjaga"}};
    static final String[] PRATITI = {"Awidya", "Samskara", "Wijnana", "Namarupa", "Sadayatana", "Separsa",
            "Wedana", "Tresna", "Upadana", "Bhawa", "Jati", "Jaramarana"};

    // The zodiac in its usual order: a sign's number is its place here, counted from 1.
    static final String[] ZODIAK = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio",
            "sagitarius", "capricorn", "aquarius", "pisces"};
    // First day (month * 100 + day) of each sign above.
    static final int[] ZODIAK_MULAI = {321, 420, 521, 621, 723, 823, 923, 1023, 1122, 1222, 120, 219};
    static final String[] UNSUR = {"Api: penuh semangat dan berani memulai", "Tanah: tenang, tekun dan dapat diandalkan",
            "Udara: cerdas, luwes dan suka berbagi gagasan", "Air: perasa, setia dan penuh pengertian"};
    static final String[] CINTA = {"hubungan dengan pasangan terasa hangat", "jangan mudah cemburu pada hal kecil",
            "saat yang baik untuk mengungkapkan perasaan", "beri waktu untuk mendengarkan orang terdekat"};
    static final String[] KARIER = {"pekerjaan berjalan lancar", "ada tugas baru yang menantang",
            "rekan kerja siap membantu", "selesaikan dulu pekerjaan yang tertunda"};
    static final String[] KEUANGAN = {"hindari belanja berlebihan", "ada rezeki tak terduga",
            "saat yang tepat untuk menabung", "periksa kembali pengeluaran bulanan"};

    static PrintWriter log;

    public static void main(String[] args) throws Exception {
        log = new PrintWriter(new FileWriter(args[2], false), true);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", RamalanStandIn::handle);
        http.start();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, args[1].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, args[1].toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", RamalanStandIn::handle);
        https.start();
        log.println("stand-in listening on 127.0.0.1:80 and 127.0.0.1:443");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        log.println(exchange.getRequestMethod() + " " + host + exchange.getRequestURI()
                + (body.isEmpty() ? "" : " body: " + body));

        String page;
        try {
            page = page(host, path, query, parse(body));
        } catch (RuntimeException e) {
            page = null;
        }
        byte[] bytes = (page == null ? "Not Found" : page).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The page for a request, or null where the server has none. */
    static String page(String host, String path, Map<String, String> query, Map<String, String> form) {
        String[] parts = path.split("/");
        switch (host) {
            case "www.kalenderbali.org":
                return kalenderBali(path, query);
            case "www.tabloidbintang.com":
                // /zodiak/read/{n}/{sign}/
                if (parts.length != 5 || !parts[1].equals("zodiak") || !parts[2].equals("read")) return null;
                int sign = zodiak(parts[4]);
                return sign >= 0 && parts[3].equals(String.valueOf(sign + 1)) ? tabloidBintang(sign) : null;
            case "www.fimela.com":
                // /zodiak/{sign}/
                if (parts.length != 3 || !parts[1].equals("zodiak")) return null;
                int fimelaSign = zodiak(parts[2]);
                return fimelaSign >= 0 ? fimela(fimelaSign) : null;
            case "stats-host.example":
                if (!path.equals("/Analytics/analytics.php")) return null;
                return "received appid=" + form.get("appid") + " app_version=" + form.get("app_version");
            default:
                return null;
        }
    }

    static String kalenderBali(String path, Map<String, String> q) {
        String title;
        String content;
        try {
            switch (path) {
                case "/artihari.php": {
                    Hari h = new Hari(date(q, ""));
                    title = "Arti Hari Kelahiran";
                    content = "<div align=\"left\" class=\"foresmall\"><p>Lahir pada " + h.nama() + ", wuku "
                            + WUKU[h.wuku] + ", neptu " + h.neptu() + ".</p><p>Orang yang lahir pada hari "
                            + SAPTAWARA[h.sapta] + " " + SAPTA_SIFAT[h.sapta] + ". Pancawara " + PANCAWARA[h.panca]
                            + " membuatnya " + PANCA_SIFAT[h.panca] + ".</p></div>\n"
                            + " <div style=\"padding-top:20px; padding-bottom:10px\"><a href=\"/\">Kembali</a></div>";
                    break;
                }
                case "/garishidup.php": {
                    Hari h = new Hari(date(q, ""));
                    title = "Garis Hidup";
                    content = "<div align=\"left\" class=\"foresmall\"><p>Garis hidup " + h.nama() + " (neptu "
                            + h.neptu() + ", wuku " + WUKU[h.wuku] + "): masa muda " + MASA[h.neptu() % 3]
                            + ", masa dewasa " + MASA[(h.neptu() + h.wukuUrip()) % 3] + ", masa tua "
                            + MASA[h.wukuUrip() % 3] + ".</p></div>";
                    break;
                }
                case "/jodoh.php": {
                    Hari a = new Hari(date(q, "1"));
                    Hari b = new Hari(date(q, "2"));
                    int total = a.neptu() + b.neptu();
                    String[] jodoh = JODOH[total % 5];
                    title = "Ramalan Jodoh";
                    content = "<div align=\"center\" class=\"foresmall\" style=\"padding-top:25px\">\n\n"
                            + "                      Anda: " + a.nama() + ", neptu " + a.neptu() + "\n"
                            + "Pasangan: " + b.nama() + ", neptu " + b.neptu() + "\n"
                            + "Jumlah neptu " + total + ", sisa " + (total % 5) + ": " + jodoh[0] + ", "
                            + jodoh[1] + ".</div>\n"
                            + "<div style=\"padding-top:20px; padding-bottom:10px\"><a href=\"/\">Kembali</a></div>";
                    break;
                }
                case "/kepribadian.php": {
                    LocalDate d = date(q, "");
                    Hari h = new Hari(d);
                    int bintang = zodiak(d);
                    int pratiti = (int) Math.floorMod(ChronoUnit.DAYS.between(ANCHOR, d), 12L);
                    String titleStart = "<div align=\"left\" class=\"foresmall\"><strong>";
                    String text = "</strong></div>\n<div align=\"left\" class=\"foresmall\">";
                    title = "Kepribadian";
                    content = titleStart + "Wewaran: " + h.nama() + text + "Urip " + h.neptu() + ". Pribadi yang "
                            + SAPTA_SIFAT[h.sapta] + " serta " + PANCA_SIFAT[h.panca] + ".</div>\n"
                            + titleStart + "Wuku: " + WUKU[h.wuku] + text + "Wuku ke-" + (h.wuku + 1) + " dengan urip "
                            + h.wukuUrip() + ": " + WUKU_SIFAT[h.wukuUrip() % 4] + ".</div>\n"
                            + titleStart + "Bintang: " + capitalize(ZODIAK[bintang]) + text + "Unsur "
                            + UNSUR[bintang % 4] + ".</div>\n"
                            + titleStart + "Pratiti: " + PRATITI[pratiti] + text + "Pratiti samutpada ke-" + (pratiti + 1)
                            + ", dipengaruhi hari " + SAPTAWARA[h.sapta] + " dan wuku " + WUKU[h.wuku] + ".</div>";
                    break;
                }
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            // A date that does not exist: the page says so and holds no reading.
            title = "Tanggal Tidak Valid";
            content = "<p>Tanggal yang Anda masukkan tidak valid.</p>";
        }
        return "<html><head><title>" + title + " - Kalender Bali</title></head><body>\n<h2>" + title + "</h2>\n"
                + content + "\n</body></html>\n";
    }

    static String tabloidBintang(int sign) {
        LocalDate today = LocalDate.now();
        int day = today.getDayOfYear();
        int week = today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        return "<html><head><title>Zodiak " + capitalize(ZODIAK[sign]) + "</title></head><body>\n"
                + "<div class=\"main-page\">\n"
                + "    <h1>Zodiak " + capitalize(ZODIAK[sign]) + "</h1>\n"
                + "    <p><strong>TABLOIDBINTANG.COM</strong>&nbsp;-&nbsp;" + tanggal(today) + "</p>\n"
                + "    <div itemprop=\"articleBody\"><p>" + reading(sign, day) + "</p></div>\n"
                + "        <div class=\"weekly\">\n"
                + "            <div class=\"weekly-body\">\n"
                + "                     <p><h3>Minggu Ini</h3></p><p>" + reading(sign, week * 5 + 2) + "</p>\n"
                + "                    </div>\n"
                + "                </div>\n"
                + "</div>\n</body></html>\n";
    }

    static String fimela(int sign) {
        LocalDate today = LocalDate.now();
        return "<html><head><title>Zodiak " + capitalize(ZODIAK[sign]) + " Hari Ini</title></head><body>\n"
                + "<div class=\"zodiak--content-header\"><span class=\"zodiak--content-header__date\">"
                + tanggal(today) + "</span><i class=\"zodiak--content-header__arrow\"></i></div>\n"
                + "<div class=\"zodiak--content\"><div class=\"zodiak--content__readpage\"><div class=\"zodiak--content__left\">"
                + "<h5 class=\"zodiak--content__title-header\">Zodiak " + capitalize(ZODIAK[sign]) + " Hari Ini</h5>"
                + "<div class=\"zodiak--content__text\"><p>" + reading(sign, today.getDayOfYear() + 1)
                + "</p></div></div></div><div class=\"zodiak--content__readpage--right\"></div></div>\n"
                + "</body></html>\n";
    }

    /** A reading for a sign, chosen by the sign and a day (or week) number. */
    static String reading(int sign, int n) {
        return "Cinta: " + CINTA[(sign + n) % 4] + ". Karier: " + KARIER[(sign * 3 + n) % 4] + ". Keuangan: "
                + KEUANGAN[(sign + n * 3) % 4] + ".";
    }

    /** The days of the pawukon: position in the 7-day, 5-day and 210-day cycles. */
    static class Hari {
        final int sapta;
        final int panca;
        final int wuku;

        Hari(LocalDate date) {
            int day = (int) Math.floorMod(ANCHOR_DAY + ChronoUnit.DAYS.between(ANCHOR, date), 210L);
            sapta = day % 7;
            panca = (day + 1) % 5;
            wuku = day / 7;
        }

        int neptu() {
            return SAPTA_URIP[sapta] + PANCA_URIP[panca];
        }

        int wukuUrip() {
            return WUKU_URIP[wuku % 8];
        }

        String nama() {
            return SAPTAWARA[sapta] + " " + PANCAWARA[panca];
        }
    }

    /** The date in the query parameters tanggal, bulan and tahun, each followed by suffix. */
    static LocalDate date(Map<String, String> q, String suffix) {
        return LocalDate.of(Integer.parseInt(q.get("tahun" + suffix)), Integer.parseInt(q.get("bulan" + suffix)),
                Integer.parseInt(q.get("tanggal" + suffix)));
    }

    static int zodiak(String name) {
        for (int i = 0; i < ZODIAK.length; i++) {
            if (ZODIAK[i].equals(name)) return i;
        }
        return -1;
    }

    /** The sign whose dates hold this date. */
    static int zodiak(LocalDate date) {
        int md = date.getMonthValue() * 100 + date.getDayOfMonth();
        int sign = -1;
        for (int i = 0; i < ZODIAK_MULAI.length; i++) {
            if (md >= ZODIAK_MULAI[i] && (sign < 0 || ZODIAK_MULAI[i] > ZODIAK_MULAI[sign])) sign = i;
        }
        return sign < 0 ? 9 : sign; // before 20 January: capricorn, which began in December
    }

    static String tanggal(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", new Locale("id")));
    }

    static String capitalize(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
