/*
 * Builds 16-character IDs from the date, the last segment of the host's IPv4 address and a
 * database sequence value. On each call, nextId() reads the date and the local address, then draws
 * the next value of the configured sequence through SequenceMapper.
 */
package cn.com.pelneno.framework.common.utils;

import cn.com.pelneno.framework.common.mapper.SequenceMapper;

import com.google.common.base.Strings;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class IdentityGenerator2 {

    /**
     * 唯一编号规则说明
     * D:日期
     * I:服务器IP最后一段
     * B:业务流水
     */
    private static final String STANDARD_FORMAT = "DDDDDDDDIIIBBBBB";

    private String sequenceName;

    /**
     * The field is injected only when Spring creates the instance; otherwise it stays null and
     * getB throws a NullPointerException.
     */
    @Autowired
    SequenceMapper sequenceMapper;

    public IdentityGenerator2(String sequenceName) {
        this.sequenceName = sequenceName;
    }

    private String getD() {
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date());
    }

    private String getI() {
        String ip;
        try {
            ip = InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        String I = ip.substring(ip.lastIndexOf(".") + 1);
        I = Strings.padStart(I, 3, '0');
        return I;
    }

    private String getB() {
        String seqNo = sequenceMapper.nextval(sequenceName) + "";
        // Sequence value 42 becomes "00042". Values above 99999 keep all their digits, which makes
        // the ID longer than 16 characters.
        seqNo = Strings.padStart(seqNo, 5, '0');
        return seqNo;
    }

    public String nextId() {
        return getD() + getI() + getB();
    }

    /**
     * Shows that a value with no dot passes through the substring unchanged and is padded to
     * "001".
     */
    public static void main(String[] args) throws UnknownHostException {

        String ip = "1";
        System.out.println(ip);
        System.out.println(ip.substring(ip.lastIndexOf(".") + 1));
        System.out.println(Strings.padStart(ip, 3, '0'));
    }
}
