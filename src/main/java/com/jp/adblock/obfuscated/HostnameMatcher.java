/*
 * TLS hostname verifier that checks the peer's first certificate against the requested host. An IP
 * address host is compared, after Hostnames.normalize on both sides, with the certificate's IP
 * subject alternative names (type 7). Any other host is matched against DNS names (type 2), either
 * exactly or through one leftmost wildcard label. isAscii counts the UTF-8 encoded size to test
 * whether a string is pure ASCII, and verify turns non-ASCII hosts away before it reads the
 * certificate.
 */
package com.jp.adblock.obfuscated;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import kotlin.collections.EmptyList;

public final class HostnameMatcher implements HostnameVerifier {

    /**
     * Keeps no state, so one shared instance is enough.
     */
    public static final HostnameMatcher INSTANCE = new HostnameMatcher();

    @Override
    public final boolean verify(String host, SSLSession session) {
        host.getClass();
        session.getClass();
        // A non-ASCII host is rejected before the session is asked for certificates.
        if (!isAscii(host)) {
            return false;
        }
        try {
            // Index 0 is the peer's own certificate. An SSLException, for example an unverified
            // peer, means no match; a non-X.509 certificate fails the cast instead.
            Certificate certificate = session.getPeerCertificates()[0];
            certificate.getClass();
            return matchesCertificate(host, (X509Certificate) certificate);
        } catch (SSLException e) {
            return false;
        }
    }

    public static boolean matchesCertificate(String host, X509Certificate certificate) {
        host.getClass();
        if (Hostnames.instance.isIpAddress(host)) {
            String normalizedHost = Hostnames.normalize(host);
            List subjectAltNames = getSubjectAltNames(certificate, 7);
            if (subjectAltNames.isEmpty()) {
                return false;
            }
            for (Object obj : (Iterable) subjectAltNames) {
                if (ObjectUtils.areEqual(normalizedHost, Hostnames.normalize((String) obj))) {
                    return true;
                }
            }
            return false;
        }
        // ASCII hosts are lowercased in Locale.US so case differences never block a match.
        if (isAscii(host)) {
            Locale locale = Locale.US;
            host = StringFormatter.toLowerCase(locale, host, locale);
        }
        List subjectAltNames2 = getSubjectAltNames(certificate, 2);
        if (subjectAltNames2.isEmpty()) {
            return false;
        }
        for (Object obj2 : (Iterable) subjectAltNames2) {
            String pattern = (String) obj2;
            // Skips null or empty patterns, and rejects a host or pattern that starts with "." or
            // ends with "..".
            if (host.length() != 0 && !StringUtils.startsWith(host, ".", false) && !StringUtils.endsWith(host, "..", false)
                    && pattern != null && pattern.length() != 0 && !StringUtils.startsWith(pattern, ".", false)
                    && !StringUtils.endsWith(pattern, "..", false)) {
                // Both sides end in a dot, so "example.com" and "example.com." compare as equal.
                String absoluteHost = !StringUtils.endsWith(host, ".", false) ? host.concat(".") : host;
                if (!StringUtils.endsWith(pattern, ".", false)) {
                    pattern = pattern.concat(".");
                }
                if (isAscii(pattern)) {
                    Locale locale = Locale.US;
                    pattern = StringFormatter.toLowerCase(locale, pattern, locale);
                }
                // A pattern without "*" must equal the host exactly.
                if (!StringUtils.contains(pattern, "*", false)) {
                    if (absoluteHost.equals(pattern)) {
                        return true;
                    }
                    continue;
                }
                // A wildcard may only stand for the leftmost label of the host.
                if (StringUtils.startsWith(pattern, "*.", false) && StringUtils.indexOf(pattern, '*', 1, 4) == -1
                        && absoluteHost.length() >= pattern.length() && !"*.".equals(pattern)) {
                    // The suffix keeps its leading dot: "*.example.com." gives ".example.com.".
                    String suffix = pattern.substring(1);
                    if (StringUtils.endsWith(absoluteHost, suffix, false)) {
                        int prefixEnd = absoluteHost.length() - suffix.length();
                        if (prefixEnd <= 0) {
                            return true;
                        }
                        if (StringUtils.lastIndexOf(absoluteHost, '.', prefixEnd - 1, 4) == -1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each SAN entry is a list whose element 0 is the Integer type and element 1 the value; only
     * entries of the wanted type with a non-null value are kept. A parsing failure or a
     * certificate without SANs gives an empty list.
     */
    public static List getSubjectAltNames(X509Certificate certificate, int nameType) {
        Collection<List<?>> subjectAlternativeNames;
        try {
            subjectAlternativeNames = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            return EmptyList.INSTANCE;
        }
        if (subjectAlternativeNames == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        for (List<?> list : subjectAlternativeNames) {
            if (list != null && list.size() >= 2 && ObjectUtils.areEqual(list.get(0), Integer.valueOf(nameType))) {
                Object obj = list.get(1);
                if (obj == null) {
                    continue;
                } else {
                    arrayList.add((String) obj);
                }
            }
        }
        return arrayList;
    }

    /**
     * Adds up each character's UTF-8 byte count over the whole string and compares the sum with
     * the char count. "é" gives 2 bytes for 1 char, so it returns false.
     */
    public static boolean isAscii(String str) {
        int length = str.length();
        int endIndex = str.length();
        if (endIndex < 0) {
            Errors.fail(StringFormatter.format(endIndex, "endIndex < beginIndex: ", " < 0"));
            return false;
        }
        if (endIndex > str.length()) {
            Errors.failRange("endIndex > string.length: ", endIndex, " > ", str.length());
            return false;
        }
        // The UTF-8 size equals the length only when every character is ASCII.
        long utf8Size = 0;
        int i = 0;
        while (i < endIndex) {
            char cCharAt = str.charAt(i);
            if (cCharAt < 128) {
                utf8Size++;
            } else if (cCharAt < 2048) {
                utf8Size += 2;
            } else if (55296 > cCharAt || cCharAt >= 57344) {
                utf8Size += 3;
            } else {
                int next = i + 1;
                char cCharAt2 = next < endIndex ? str.charAt(next) : (char) 0;
                // A high surrogate followed by a low surrogate counts as 4 bytes and moves past
                // both chars; an unpaired surrogate counts as 1.
                if (cCharAt <= 56319 && 56320 <= cCharAt2 && cCharAt2 < 57344) {
                    utf8Size += 4;
                    i += 2;
                } else {
                    utf8Size++;
                    i = next;
                }
                continue;
            }
            i++;
        }
        return length == ((int) utf8Size);
    }
}
