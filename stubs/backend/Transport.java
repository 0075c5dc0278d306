/* Stand-in for the app's backend server: reads requests the way the app's BaseRetrofit sends them. */
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The API host's EncryptHttpInterceptor puts the whole query (GET) or query + "&" + form body
 * (POST) into one "param" value: RSA/ECB/PKCS1Padding with RSAUtil.PUBLIC_KEY, 117-byte blocks
 * encrypted into 128-byte blocks, joined, Base64. This holds the private half and undoes that.
 * The ad host's HttpInterceptor sends plain query parameters.
 */
final class Transport {

    /** PKCS#8 (Base64) private half of the key pair whose public half is RSAUtil.PUBLIC_KEY. */
    static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAKunZATIrDspBlWLL5UjONuvTMca8VQ0xbqK0JEXwzHObEZ5A090p6vVA86+aQwapEBadCFinvu2ApJ/bnc/ipm7qkRkr3iPdkPZt7ifR0ccqCScyvHvOn+nnX+ZG9cmEPJCZXW1YAF4x4OPaplc4Nb8FzbQu/aFw7OXywFxneHlAgMBAAECgYAYqDTf0wuae+wjAZlWLPcP54B54U7lL6dvgl0vWmB5mRNIlD17fmBPeIvReNySFomdjOC9ovL/aUe5T4DItGHuMx0ju2EBdPiatkjy9c9dEEQjAITlCpJu/v30JKFGPjeZ+8o26ALb9BmA6VThDn03LZj10wSzQcbkNPYELQGBgQJBANe7wjjO4flF1HN2Fxc9MlpoRm/UuZ2Qm1coaVzDCir1nde1rPMArGnv243jb7ya80BW4Q6PmopAWnXS6jY3ZdUCQQDLsWimVkJXeq6gn3gfR/MoWxTRGtWe9kNYGaGdK/ZGRiB+XpC8A/aB1NrjusPwfI7CODhIAXC+0CSnNh2RSUPRAkBaP1mImkM+HFA73PLb7eXanDSbI8pid9QEKgupmo3uWsGlM4MeRPHbf1PBj5t2svt/tth/VuO3YiR1lb4U4CfhAkBoxdJcbNYnBRW5zQ0OmgW65k6o2DK1V1qAgH6ex7QfpYalOaMc8rTjR0doB/MtSgRsZlqcvxDtNUcFM1K2HodhAkEAsD93B38YbDtPTGH+GJLFx6hdsueeeBLaqoDgsFIijUW8MAwK1S/zfUDHNbW2Ame2htfocBoJOWRQq7oq/GDBiA==";

    private static PrivateKey sKey;

    private Transport() {
    }

    private static synchronized PrivateKey key() throws Exception {
        if (sKey == null) {
            sKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        }
        return sKey;
    }

    /**
     * Base64 text of joined 128-byte cipher blocks to the plain text.
     */
    static String decrypt(String base64) throws Exception {
        byte[] data = Base64.getDecoder().decode(base64.trim());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 128) {
            out.write(cipher.doFinal(data, offset, Math.min(128, data.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Splits "a=b&c=d" into pairs (the first '=' splits name and value; empty pieces are skipped).
     * mode: RAW keeps the text as is, FORM decodes as application/x-www-form-urlencoded ('+' is a
     * space).
     */
    static Map<String, String> parse(String text, int mode, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return into;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name, mode), decode(value, mode));
        }
        return into;
    }

    static Map<String, String> parse(String text, int mode) {
        return parse(text, mode, new LinkedHashMap<>());
    }

    static final int RAW = 0;
    static final int FORM = 2;

    private static String decode(String s, int mode) {
        if (mode == FORM) {
            s = s.replace('+', ' ');
        }
        if (mode == RAW || s.indexOf('%') < 0) {
            return s;
        }
        // Runs of %XX are gathered as bytes and read as UTF-8; everything else is kept.
        StringBuilder result = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length()) {
            if (s.charAt(i) == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                if (bytes.size() > 0) {
                    result.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                    bytes.reset();
                }
                result.append(s.charAt(i));
                i++;
            }
        }
        if (bytes.size() > 0) {
            result.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
        return result.toString();
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
