/*
 * Signs a parameter map and checks such signatures. Keys are sorted, and the "sign" entry and null
 * or blank String values are left out. String values are trimmed, pairs are joined as "k=v&",
 * "key=" plus the private key is appended, and the text goes through MD5.md5. Verification
 * recomputes this value and compares it with the map's own "sign".
 */
package com.ys.lib_service.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UtilSignatureMD5{
    public static final String FIELD_SIGN="sign";
    //签名校验 True->ok False->fail
    public static boolean isSignatureValid(Map<String,Object> map,String privateKey){
        // A map without a "sign" key fails at once.
        if(!map.containsKey(FIELD_SIGN))
            return false;
        String realSignature=(String)map.get(FIELD_SIGN);
        String mySignature = generateSignature(map,privateKey);
        // Exact, case-sensitive comparison of the recomputed value and the supplied one.
        return mySignature.equals(realSignature);
    }
    //生成签名
    public static String generateSignature(Map<String,Object> data,String privateKey) {
        try {
            Set<String> keySet = data.keySet();
            String[] keyArray = keySet.toArray(new String[keySet.size()]);
            // Keys are ordered by String.compareTo, so appId, nonce and timeStamp give
            // "appId=..&nonce=..&timeStamp=..&key=<privateKey>".
            Arrays.sort(keyArray);
            StringBuilder sb = new StringBuilder();
            for (String k : keyArray) {
                if(k.equals("sign")){
                    continue;
                }
                Object value = data.get(k);
                if(value==null){
                    continue;
                }
                if(value instanceof String){
                    if(TextUtils.isEmpty(((String) value).trim())){
                        continue;
                    }else {
                        sb.append(k).append("=").append(((String) value).trim()).append("&");
                    }
                }else {
                    // Non-String values go in through toString, untrimmed and never skipped.
                    sb.append(k).append("=").append(value).append("&");
                }
                // 参数值为空，则不参与签名
            }
            sb.append("key=").append(privateKey);

            return MD5.md5(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Demo: the "sign" entry is ignored when signing, so the printed signature depends on appId,
     * secret, timeStamp and a nonce that changes on every run.
     */
    public static void main(String[] args) {

        Map<String, Object> map = new HashMap<String, Object>();

        map.put("appId", "YOUR_APP_ID");
        map.put("secret", "YOUR_APP_SECRET");
        // 获取当前时间戳
        Long aLong = System.currentTimeMillis() / 1000;
        int time = 1647595736;
        map.put("timeStamp", String.valueOf(time));
        map.put("nonce", UUID.randomUUID().toString());
        map.put("sign", "45927D3E79FA3CC5641F85EB7B310513");

        // 参数一：原始参数集合 参数二:秘钥  生成校验码
        String mySign = UtilSignatureMD5.generateSignature(map, "YOUR_APP_SECRET");
        System.out.println("签名值： " + mySign);
        boolean mySignatureValid = UtilSignatureMD5.isSignatureValid(map, "YOUR_APP_SECRET");
        System.out.println("校验："+mySignatureValid);
    }
}
