/*
 * Builds 32-character IDs from four parts: a 14-digit timestamp, a fixed four-character channel
 * code, the host's IPv4 address in base-32 form, and a six-character business part. nextId() takes
 * the business part from a random UUID, while nextId(String) accepts a caller value of at most six
 * characters. getI(String) and getIp cut the IP section out of an existing ID, and
 * ipThirtyBinaryToIp turns it back into dotted form.
 */
package cn.com.pelneno.framework.common.utils;

import cn.com.pelneno.toolkit.standard.ThirtyBinaryTool;

import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class IdentityGenerator {

    /**
     * 唯一编号规则说明
     * D:日期
     * A:渠道号(本应用长度为4位即可)
     * I:服务器硬件IP
     * B:业务流水
     */
    private static final String STANDARD_FORMAT = "DDDDDDDDDDDDDDAAAAIIIIIIIIBBBBBB";

    private String channelId;

    /**
     * Rejects blank codes and codes that are not four characters long, so the channel section
     * always fills positions 14 to 17.
     */
    public IdentityGenerator(String channelId){
        if(StringUtils.isBlank(channelId)){
            throw new RuntimeException("系统编码不能为空！channelId="+channelId);
        }

        if(channelId.length()!=4){
            throw new RuntimeException("系统编码必须是四位数！channelId="+channelId);
        }

        this.channelId=channelId;
    }

    /**
     * yyyyMMddHHmmss yields 14 digits for the D section. A new formatter is made on each call, so
     * no SimpleDateFormat instance is shared between threads.
     */
    private String getD() {
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date());
    }

    /**
     * Passing null makes ipToIpThirtyBinary use the local host's address.
     */
    private String getI() {
        return ipToIpThirtyBinary(null);
    }

    public String getIp(String serialno) {
        return ipThirtyBinaryToIp(getI(serialno));
    }

    public String getI(String serialno) {
        if(serialno.length()!=STANDARD_FORMAT.length()){
            throw new RuntimeException("流水号必须是三十二位数！serialno="+serialno);
        }

        return serialno.substring(STANDARD_FORMAT.indexOf("I"), STANDARD_FORMAT.lastIndexOf("I") + 1);
    }

    /**
     * Splits the dotted IPv4 address on '.', converts each octet with ThirtyBinaryTool at radix
     * 32, and pads any one-character result with a leading zero, so four octets give eight
     * characters. A failed lookup of the local host is rethrown unchecked.
     */
    public String ipToIpThirtyBinary(String ip){
        try {
            if (ip == null || ip.trim().length() == 0) {
                ip = InetAddress.getLocalHost().getHostAddress();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        String[] ipNums = ip.split("\\.");
        return Arrays.stream(ipNums).map(ipNum -> ThirtyBinaryTool.numericToString(Integer.valueOf(ipNum), 32))
                .map(ipNum->ipNum.length()<2?("0"+ipNum):ipNum).collect(Collectors.joining());
    }

    public  String ipThirtyBinaryToIp(String ipThirtyBinary){
        if(!(ipThirtyBinary.length()==8)){
            throw new RuntimeException("三十二进制IP必须是八位数! ipThirtyBinary="+ipThirtyBinary);
        }
        List<String> ipList=new ArrayList<>();
        // Runs four times over the eight characters, decoding the pairs at 0-2, 2-4, 4-6 and 6-8,
        // then joins the results with dots.
        for(int i = 1; i <= ipThirtyBinary.length()/2; i++) {
            ipList.add(ThirtyBinaryTool.stringToNumeric(ipThirtyBinary.substring((i - 1) * 2, i * 2), 32)+"");
        }
        return ipList.stream().collect(Collectors.joining("."));
    }

    /**
     * 以UUID前六位作为业务流水生成编号
     *
     * @return
     */
    public String nextId() {
        // A UUID string starts with eight hex digits, so these six characters are always full
        // length and pass through nextId(String) unchanged.
        String busiNo = UUID.randomUUID().toString().substring(0, 6);

        return nextId(busiNo);
    }

    /**
     * @param busiNo 业务流水号.不足六位时自动生成6位随机数
     * @return
     */
    public String nextId(String busiNo) {
        if(StringUtils.isBlank(busiNo)){
            throw new RuntimeException("业务编码不能为空! busiNo="+busiNo);
        }

        if(busiNo.length()>6){
            throw new RuntimeException("业务编号必须是小于等于六位! busiNo="+busiNo);
        }

        // A shorter value is thrown away, not padded: "42" becomes a random number from 000000 to
        // 999999.
        if (busiNo.length() != 6) {
            busiNo = String.format("%06d", (int) (Math.random() * 1000000));
        }

        // 14 + 4 + 8 + 6 = 32 characters, which matches STANDARD_FORMAT.
        return getD() + channelId + getI() + busiNo;
    }

    /**
     * Prints samples from the same random expression used for the business part.
     */
    public static void main(String[] args) {
        for (int i = 0; i < 100; i++) {
            System.out.println((int) (Math.random() * 10));
        }

        System.out.println((int) (Math.random() * 1000000));
    }
}
