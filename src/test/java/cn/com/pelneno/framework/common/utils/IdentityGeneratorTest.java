/*
 * Round-trips IdentityGenerator ids. Each id is a 14-digit timestamp, the four-character channel,
 * an eight-character base-32 IP and a six-character business number. The encoded IP decodes back
 * to the host address.
 */
package cn.com.pelneno.framework.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class IdentityGeneratorTest {
    private final IdentityGenerator generator = new IdentityGenerator("AB12");

    @Test
    void nextIdJoinsDateChannelIpAndBusiNo() throws Exception {
        String id = generator.nextId("a1b2c3");
        // Passing null encodes the local host address, which is also what getIp recovers from the
        // id.
        assertTrue(id.matches("\\d{14}AB12" + generator.ipToIpThirtyBinary(null) + "a1b2c3"), id);
        assertTrue(id.startsWith(new SimpleDateFormat("yyyyMMdd").format(new Date())), id);
        assertEquals(InetAddress.getLocalHost().getHostAddress(), generator.getIp(id));
    }

    @Test
    void ipEncodesToBase32AndBack() {
        // Each octet becomes two base-32 digits: 10 → "0a", 255 → 7·32+31 = "7v", 0 → "00", 31 →
        // "0v".
        assertEquals("0a7v000v", generator.ipToIpThirtyBinary("10.255.0.31"));
        assertEquals("10.255.0.31", generator.ipThirtyBinaryToIp("0a7v000v"));
    }

    @Test
    void shortBusiNoIsReplacedBySixDigits() {
        // A one-character business number is replaced by six digits, while seven characters throw.
        assertTrue(generator.nextId("7").matches("\\d{14}AB12\\w{8}\\d{6}"));
    }

    @Test
    void checksThrow() {
        assertThrows(RuntimeException.class, () -> new IdentityGenerator(" "));
        assertThrows(RuntimeException.class, () -> new IdentityGenerator("AB1"));
        assertThrows(RuntimeException.class, () -> generator.nextId("1234567"));
        assertThrows(RuntimeException.class, () -> generator.getIp("20261217AB12"));
        // Six characters are fewer than the eight an encoded address has, so decoding fails.
        assertThrows(RuntimeException.class, () -> generator.ipThirtyBinaryToIp("3v0001"));
    }
}
