/*
 * Sends a Request to a remote service over a TCP socket and turns the reply into a Response. The
 * public invoke overloads supply a default operator and a 25-second timeout. The request is then
 * serialized into a <map> of <entry> string pairs, and a header XML is sent first through a
 * NetSession. The payload is sent only when the header reply contains "status=200". The payload
 * reply is URL-decoded and parsed by a SAX handler back into name/value attributes.
 */
package org.ixmeren.android.api.rpc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ixmeren.android.api.rpc.exception.AccessIllegalException;
import org.ixmeren.android.api.rpc.exception.AuthorityFailedException;
import org.ixmeren.android.api.rpc.exception.UnknowServiceException;
import org.ixmeren.core.mobileCloud.android.module.connection.NetSession;
import org.ixmeren.core.mobileCloud.android.module.connection.NetworkException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class PCService {

    @Deprecated
    public static Response invoke(String host, String tcpPort, Request request) throws Exception {
        // The operator "" is not null, so serialize and sendRequest still add the operator entry
        // and header. Those parts are skipped only when the operator is null.
        return invoke(host, tcpPort, request, "");
    }

    public static Response invoke(String host, String tcpPort, Request request, String oprator)
        throws
        NumberFormatException, ServiceInvocationException, UnknownHostException,
        NetworkException, ParserConfigurationException, SAXException, IOException,
        AuthorityFailedException, AccessIllegalException, UnknowServiceException {

        // 25 * 1000 = 25000 milliseconds, which sendRequest passes to Socket.connect as the
        // connect timeout.
        return invoke(host, tcpPort, request, oprator, 25 * 1000);

    }

    public static Response invoke(String host, String tcpPort, Request request, String oprator, int timeout)
        throws
        NumberFormatException, ServiceInvocationException, UnknownHostException,
        NetworkException, ParserConfigurationException, SAXException, IOException,
        AuthorityFailedException, AccessIllegalException, UnknowServiceException {

        return parse(invoke(request, host, tcpPort, oprator, timeout));
    }


    /**
     * Runs serialize, then sendRequest, then URL-decodes the reply. sendRequest returns null for a
     * header status other than 200, 403, 400 or 404, and that null, like a blank reply, ends here
     * as a RuntimeException.
     */
    private static String invoke(Request request, String host, String tcpPort, String oprator, int timeout) throws ServiceInvocationException, NumberFormatException, UnknownHostException, NetworkException, IOException, AuthorityFailedException, AccessIllegalException, UnknowServiceException {
        String serviceName = request.getService();
        String xml = serialize(request, oprator);
        String response = sendRequest(xml, host, tcpPort, oprator, serviceName, timeout);
        if (response == null || response.trim().length() == 0)
            throw new RuntimeException("Response解析出错");
        // The payload reply is URL-encoded, so it is decoded as UTF-8 before parsing; for example
        // "%3Cmap%3E" becomes "<map>" and any '+' becomes a space.
        String resultXml = URLDecoder.decode(response, "utf-8");
        return resultXml;
    }

    private static Socket openSocket(String host, String tcpPort) throws NumberFormatException, UnknownHostException,
        IOException {
        // Integer.valueOf throws NumberFormatException when the port string is not a decimal
        // number.
        return new Socket(host, Integer.valueOf(tcpPort).intValue());
    }

    /**
     * Builds the payload as
     * <map><entry><string>name</string><string>value</string></entry>...</map>. The first entry is
     * always servicename, then the optional operator entry, then one entry per request attribute.
     */
    private static String serialize(Request request, String oprator) {
        //create xml
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<map>\n");

        xmlBuffer.append("<entry>\n");
        xmlBuffer.append("<string>servicename</string>\n");
        xmlBuffer.append("<string>" + escapeXml(request.getService()) + "</string>\n");
        xmlBuffer.append("</entry>\n");

        if (oprator != null) {
            StringBuffer oprator_element = new StringBuffer("");
            try {
                final String codeStr = "UTF-8";
                oprator_element.append("<entry>\n");
                oprator_element.append("<string>_current_user_name_</string>\n");
                // The operator is URL-encoded instead of XML-escaped. URLEncoder output contains
                // only letters, digits, '.', '-', '*', '_', '+' and %XX escapes, so it needs no
                // XML escaping.
                oprator_element.append("<string>" + URLEncoder.encode(oprator, codeStr) + "</string>\n");
                oprator_element.append("</entry>\n");
            } catch (Exception e) {
                // If encoding fails, the partly built entry is dropped, so no half-written entry
                // reaches the map.
                oprator_element = new StringBuffer("");
            }
            xmlBuffer.append(oprator_element);
        }

        String[] names = request.getNames();
        if (names != null) {
            for (int i = 0, size = names.length; i < size; i++) {
                String attr_value = request.getAttribute(names[i]);
                // Attributes whose value is null are left out, so the parser on the other side
                // never sees an entry with only one string.
                if (attr_value != null) {
                    xmlBuffer.append("<entry>\n");
                    xmlBuffer.append("<string>" + escapeXml(names[i]) + "</string>\n");
                    xmlBuffer.append("<string>" + escapeXml(attr_value) + "</string>\n");
                    xmlBuffer.append("</entry>\n");
                }
            }
        }
        xmlBuffer.append("</map>\n");
        return xmlBuffer.toString();
    }

    /**
     * Replaces the five XML special characters with entities; for example a<b&c becomes
     * a&lt;b&amp;c. A null input is returned as null.
     */
    private static String escapeXml(String text) {
        if (text == null)
            return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Two-step exchange on one connection: a header document naming the processor, the source and
     * the service is sent first, and its reply decides whether the payload is sent at all.
     */
    private static String sendRequest(String xml, String host, String tcpPort, String oprator, String serviceName, int timeout) throws NumberFormatException, UnknownHostException, IOException, NetworkException, AuthorityFailedException, AccessIllegalException, UnknowServiceException {
        NetSession session = null;
        try {
            //send request
            String headerXmlBuffer = "<request>" +
                "<header>" +
                "<name>processor</name><value>mobileservice</value>" +
                "</header>" +
                "<header>" +
                "<name>service_source</name><value>pc</value>" +
                "</header>" +
                "<header>" +
                "<name>request_service_name</name>" +
                "<value>" + escapeXml(serviceName) + "</value>" +
                "</header>";
            // login_name is added only for a non-null operator and is encoded the same way as the
            // _current_user_name_ entry in serialize.
            if (oprator != null) {
                StringBuffer oprator_element = new StringBuffer("");
                final String codeStr = "UTF-8";
                oprator_element.append("<header>");
                oprator_element.append("<name>login_name</name>");
                oprator_element.append("<value>" + URLEncoder.encode(oprator, codeStr) + "</value>");
                oprator_element.append("</header>");
                headerXmlBuffer = headerXmlBuffer + oprator_element;
            }
            headerXmlBuffer = headerXmlBuffer + "</request>";


            // The socket is created unconnected so that connect can apply the timeout; the
            // two-argument Socket constructor offers no connect timeout.
            Socket s = new Socket();
            SocketAddress remoteaddr = new InetSocketAddress(host, Integer.valueOf(tcpPort));
            s.connect(remoteaddr, timeout);
            session = new NetSession(s);

            String response = session.sendTwoWay(headerXmlBuffer);

            // Status is matched by substring, checked in the order 200, 403, 400, 404. For
            // example, a reply containing "status=403" throws AuthorityFailedException, and a
            // reply matching none of them falls through to return null.
            if (response.indexOf("status=200") != -1) {
                return session.sendPayloadTwoWay(xml);
            } else if (response.indexOf("status=403") != -1)
                throw new AuthorityFailedException("用户没有登录，权限验证失败！");
            else if (response.indexOf("status=400") != -1)
                throw new AccessIllegalException("非法访问！");
            else if (response.indexOf("status=404") != -1)
                throw new UnknowServiceException("访问的服务不存在！");

            return null;
        } finally {
            // session stays null when the port parse or connect fails, hence the check; otherwise
            // the session is closed on every path, including thrown exceptions.
            if (session != null)
                session.close();
        }
    }

    /**
     * Encodes the decoded XML as UTF-8 bytes, runs a SAX parse with SAXHandler and returns the
     * Response the handler built.
     */
    private static Response parse(String xml) throws ParserConfigurationException, SAXException, IOException {
        InputStream inputStream = null;
        try {
            Response beanResponse = new Response();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            try {
                // Features must be set before newSAXParser creates the parser. A parser that
                // rejects them throws here, and the catch lets parsing continue without them.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                // the platform parser may not support these features
            }
            SAXParser parser = factory.newSAXParser();

            inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            SAXHandler handler = new SAXHandler();
            parser.parse(inputStream, handler);
            // The handler creates its own Response in startDocument, which replaces the one
            // created above.
            beanResponse = handler.beanResponse;
            return beanResponse;
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Tracks the current element path as a slash-joined string and collects pairs from the layout
     * serialize writes: the first <string> of each /map/entry is the name and the second is the
     * value.
     */
    private static class SAXHandler
        extends
        DefaultHandler {

        /**
         * Holds the path of open elements, for example "/map/entry/string" while inside a string
         * element.
         */
        private StringBuffer fullPath;

        /**
         * Reset at each startElement, so at endElement it holds only the text read since the most
         * recent element opened.
         */
        private StringBuffer dataBuffer;

        private Response beanResponse;

        private String name;

        private String value;

        public SAXHandler() {
        }


        public void characters(char[] ch, int start, int length) throws SAXException {
            // Whitespace-only chunks such as indentation between elements are skipped. Chunks with
            // content are appended untrimmed, since a parser may split one text node into several
            // calls.
            if(new String(ch, start, length).trim().length()>0)
            this.dataBuffer.append(new String(ch, start, length));
        }


        public void endDocument() throws SAXException {

        }


        public void endElement(String uri, String localName, String qName) throws SAXException {
            // The first string of an entry sets name and a later one sets value; a third string
            // would overwrite value.
            if (fullPath.toString().equals("/map/entry/string")) {
                if (name == null)
                    name = dataBuffer.toString();
                else
                    value = dataBuffer.toString();
            } else if (fullPath.toString().equals("/map/entry")) {
                // An entry that held only one string stores its name with a null value.
                beanResponse.setAttribute(name, value);
            }
            // Pops the last segment, for example "/map/entry/string" becomes "/map/entry".
            int index = fullPath.toString().lastIndexOf('/');
            fullPath = new StringBuffer(fullPath.toString().substring(0, index));
        }


        public void startDocument() throws SAXException {
            // Fresh state per document, so a handler reused for another parse starts with an empty
            // path and a new Response.
            beanResponse = new Response();
            fullPath = new StringBuffer();
            dataBuffer = new StringBuffer();
        }


        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            fullPath.append("/" + qName.trim());
            dataBuffer = new StringBuffer();
            // Clearing name and value at each entry start keeps a pair from leaking into the next
            // entry.
            if (fullPath.toString().equals("/map/entry")) {
                name = null;
                value = null;
            }
        }
    }

    private static SSLContext getSSLContext() throws Exception {
        // Uses the platform's default trust managers to validate certificate chains
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, null, null);
        return sc;
    }

}
