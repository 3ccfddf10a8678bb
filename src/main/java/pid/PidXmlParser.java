package pid;

import com.lordafen.aepssdk.data.CaptureResponse;
import com.lordafen.aepssdk.data.DeviceInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the XML replies of an RD service: the RD service info status, the device info
 * attributes and a PID data capture. Missing or unreadable XML gives null.
 */
public final class PidXmlParser {

    /** The status of the RDService element when it is "READY"; null for any other status. */
    public String parseRdService(String xml) {
        Element service = element(parse(xml), "RDService");
        return service == null || !"READY".equals(service.getAttribute("status")) ? null : "READY";
    }

    /** The attributes of the DeviceInfo element. */
    public DeviceInfo parseDeviceInfo(String xml) {
        Element info = element(parse(xml), "DeviceInfo");
        if (info == null) {
            return null;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDpId(attribute(info, "dpId"));
        deviceInfo.setRdsId(attribute(info, "rdsId"));
        deviceInfo.setRdsVer(attribute(info, "rdsVer"));
        deviceInfo.setDc(attribute(info, "dc"));
        deviceInfo.setMi(attribute(info, "mi"));
        deviceInfo.setMc(attribute(info, "mc"));
        deviceInfo.setPidDatatype(attribute(info, "pidDatatype"));
        return deviceInfo;
    }

    /**
     * A PidData reply: Resp's errCode and errInfo, the Skey, Hmac and Data texts, Data's type and
     * the DeviceInfo attributes. Null when the XML is missing, unreadable or no PidData.
     */
    public CaptureResponse parseCaptureResponse(String xml) {
        Document document = parse(xml);
        if (document == null || !"PidData".equals(document.getDocumentElement().getTagName())) {
            return null;
        }
        CaptureResponse response = new CaptureResponse();
        Element resp = element(document, "Resp");
        if (resp != null) {
            response.setErrCode(attribute(resp, "errCode"));
            response.errInfo = attribute(resp, "errInfo");
        }
        response.setSessionKey(text(element(document, "Skey")));
        response.setHmac(text(element(document, "Hmac")));
        Element data = element(document, "Data");
        response.setPiddata(text(data));
        response.setPidDatatype(data == null ? null : attribute(data, "type"));
        Element info = element(document, "DeviceInfo");
        if (info != null) {
            response.setDpID(attribute(info, "dpId"));
            response.setRdsID(attribute(info, "rdsId"));
            response.setRdsVer(attribute(info, "rdsVer"));
            response.setDc(attribute(info, "dc"));
            response.setMi(attribute(info, "mi"));
            response.setMc(attribute(info, "mc"));
        }
        return response;
    }

    /** The PidData element of a reply as it is sent on (text around it dropped); "" for none. */
    public static String extractRaw(String xml) {
        if (xml == null) {
            return "";
        }
        int start = xml.indexOf("<PidData");
        int end = xml.lastIndexOf("</PidData>");
        if (start < 0 || end < start) {
            return xml.trim();
        }
        return xml.substring(start, end + "</PidData>".length());
    }

    private static Document parse(String xml) {
        if (xml == null || xml.trim().isEmpty()) {
            return null;
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml.trim())));
        } catch (Exception e) {
            return null;
        }
    }

    private static Element element(Document document, String tag) {
        if (document == null) {
            return null;
        }
        NodeList nodes = document.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }

    private static String attribute(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    private static String text(Element element) {
        return element == null ? null : element.getTextContent().trim();
    }
}
