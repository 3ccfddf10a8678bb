/*
 * Stand-in for the biometric RD service apps (fingerprint devices and the Aadhaar face RD app),
 * which are devices. Under Robolectric the app's startActivityForResult / activity-result
 * launches for their actions (utils.AepsIntents) reach no app; this answers them the way an RD
 * service does:
 * - device info request              -> RD_SERVICE_INFO (<RDService status="READY" ...>) and
 *                                       DEVICE_INFO (<DeviceInfo dpId rdsId rdsVer dc mi mc>) for the chosen device;
 * - finger capture (extra PID_OPTIONS) -> PID_DATA, a <PidData> built from the PID options sent
 *                                       (Resp errCode/errInfo/fCount..., DeviceInfo, Skey, Hmac, Data);
 * - face capture (extra "request")   -> "response", the same PidData built from the request.
 * Data is base64 of the PID block (<Pid ts ver wadh><Pv otp/><Bios>...), Hmac its SHA-256; an OTP
 * given in the options travels in it. Options that can't be read give errCode 730.
 *
 * API (call on the activity that started the request, after it did):
 *   RdService.install(context, "com.mantra.rdservice")  the RD service app counts as installed.
 *   RdService.reply(activity)                  answers the next request as a ready device; returns the reply.
 *   RdService.reply(activity, Mode.NOT_CONNECTED)   device info gets extra DNC, captures errCode 710;
 *   RdService.reply(activity, Mode.NOT_REGISTERED)  device info gets extra DNR, captures errCode 720.
 * The device is the activity's field "selectedDevice" (an AepsDeviceList) when it has one, else the
 * Mantra MFS100 (com.mantra.rdservice). The request leaves the started-activity lists (for result,
 * and the plain one when it is next there). Run the main looper afterwards as usual.
 */
package rdservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.lordafen.aepssdk.data.AepsDeviceList;

import org.robolectric.shadows.ShadowActivity;

import utils.AepsIntents;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RdService {

    public enum Mode { READY, NOT_CONNECTED, NOT_REGISTERED }

    private static final Pattern ATTR = Pattern.compile("([A-Za-z]+)\\s*=\\s*\"([^\"]*)\"");

    private RdService() {
    }

    public static void install(Context context, String rdServicePackage) {
        PackageInfo info = new PackageInfo();
        info.packageName = rdServicePackage;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    public static Intent reply(Activity activity) {
        return reply(activity, Mode.READY);
    }

    public static Intent reply(Activity activity, Mode mode) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null) {
            throw new IllegalStateException("the activity started no RD service request");
        }
        // The RD service took it: it is no longer a started screen either.
        Intent head = shadow.peekNextStartedActivity();
        if (head != null && head.filterEquals(request.intent)) {
            shadow.getNextStartedActivity();
        }
        String[] device = device(activity);
        Intent data = new Intent();
        String action = String.valueOf(request.intent.getAction());
        if (action.equals(AepsIntents.INSTANCE.getCaptureAction())) {
            data.putExtra("PID_DATA", pidData(String.valueOf(request.intent.getStringExtra("PID_OPTIONS")), device, mode));
        } else if (action.equals(AepsIntents.INSTANCE.getFaceCaptureAction())) {
            data.putExtra("response", pidData(String.valueOf(request.intent.getStringExtra("request")), device, mode));
        } else if (action.equals(AepsIntents.INSTANCE.getDeviceInfoAction())) {
            boolean ready = mode == Mode.READY;
            data.putExtra("RD_SERVICE_INFO", "<RDService status=\"" + (ready ? "READY" : "NOTREADY")
                    + "\" info=\"" + device[0] + " RD service\"><Interface id=\"DEVICEINFO\" path=\"" + action
                    + "\"/><Interface id=\"CAPTURE\" path=\"" + AepsIntents.INSTANCE.getCaptureAction() + "\"/></RDService>");
            if (mode == Mode.NOT_CONNECTED) {
                data.putExtra("DNC", "Device not connected");
            } else if (mode == Mode.NOT_REGISTERED) {
                data.putExtra("DNR", "Device not registered");
            } else {
                data.putExtra("DEVICE_INFO", deviceInfo(device));
            }
        } else {
            throw new IllegalStateException("no RD service answers " + request.intent);
        }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
        return data;
    }

    /** {name, rd service package} of the device the activity has selected. */
    private static String[] device(Activity activity) {
        for (Class<?> type = activity.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("selectedDevice");
                field.setAccessible(true);
                Object value = field.get(activity);
                if (value instanceof AepsDeviceList) {
                    AepsDeviceList device = (AepsDeviceList) value;
                    return new String[] {String.valueOf(device.getName()), String.valueOf(device.getRdservicepackage())};
                }
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                // not on this class
            }
        }
        return new String[] {"Mantra MFS100", "com.mantra.rdservice"};
    }

    private static String deviceInfo(String[] device) {
        String pkg = device[1];
        String maker = pkg.contains(".") ? pkg.split("\\.")[1].toUpperCase(Locale.ROOT) : pkg.toUpperCase(Locale.ROOT);
        String model = device[0].contains(" ") ? device[0].substring(device[0].lastIndexOf(' ') + 1) : device[0];
        return "<DeviceInfo dpId=\"" + maker + ".RD\" rdsId=\"" + maker + ".AND.001\" rdsVer=\"1.0.6\" dc=\""
                + UUID.nameUUIDFromBytes(pkg.getBytes(StandardCharsets.UTF_8)) + "\" mi=\"" + model + "\" mc=\""
                + Base64.getEncoder().encodeToString(sha256(("cert:" + pkg).getBytes(StandardCharsets.UTF_8)))
                + "\"><additional_info><Param name=\"srno\" value=\""
                + Math.abs(pkg.hashCode()) + "\"/></additional_info></DeviceInfo>";
    }

    private static String pidData(String options, String[] device, Mode mode) {
        Matcher opts = Pattern.compile("<Opts\\b([^>]*)>").matcher(options);
        if (mode != Mode.READY || !options.contains("<PidOptions") || !opts.find()) {
            String code = mode == Mode.NOT_CONNECTED ? "710" : mode == Mode.NOT_REGISTERED ? "720" : "730";
            String info = mode == Mode.NOT_CONNECTED ? "Device not connected"
                    : mode == Mode.NOT_REGISTERED ? "Device not registered" : "Invalid PID options";
            return "<PidData><Resp errCode=\"" + code + "\" errInfo=\"" + info + "\" fCount=\"0\" fType=\"0\" "
                    + "iCount=\"0\" pCount=\"0\" nmPoints=\"0\" qScore=\"0\"/><Skey ci=\"\"></Skey><Hmac></Hmac>"
                    + "<Data type=\"X\"></Data></PidData>";
        }
        Map<String, String> o = new LinkedHashMap<>();
        Matcher m = ATTR.matcher(opts.group(1));
        while (m.find()) {
            o.put(m.group(1), m.group(2));
        }
        int fingers = number(o.get("fCount")), faces = number(o.get("pCount")), irises = number(o.get("iCount"));
        StringBuilder bios = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < fingers + faces + irises; i++) {
            byte[] sample = new byte[48];
            random.nextBytes(sample);
            bios.append("<Bio type=\"").append(i < fingers ? "FMR" : i < fingers + faces ? "FID" : "IIR")
                    .append("\" posh=\"").append(o.getOrDefault("posh", "UNKNOWN")).append("\">")
                    .append(Base64.getEncoder().encodeToString(sample)).append("</Bio>");
        }
        String ts = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        String pid = "<Pid ts=\"" + ts + "\" ver=\"" + o.getOrDefault("pidVer", "2.0") + "\" wadh=\""
                + o.getOrDefault("wadh", "") + "\"><Pv otp=\"" + o.getOrDefault("otp", "") + "\"/><Bios>"
                + bios + "</Bios></Pid>";
        byte[] block = pid.getBytes(StandardCharsets.UTF_8);
        byte[] sessionKey = new byte[256];
        random.nextBytes(sessionKey);
        Base64.Encoder b64 = Base64.getEncoder();
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PidData><Resp errCode=\"0\" errInfo=\"Capture Success\""
                + " fCount=\"" + fingers + "\" fType=\"" + o.getOrDefault("fType", "0") + "\" iCount=\"" + irises
                + "\" iType=\"" + o.getOrDefault("iType", "") + "\" pCount=\"" + faces + "\" pType=\""
                + o.getOrDefault("pType", "") + "\" nmPoints=\"" + (30 + random.nextInt(20)) + "\" qScore=\""
                + (60 + random.nextInt(40)) + "\"/>" + deviceInfo(device)
                + "<Skey ci=\"20291231\">" + b64.encodeToString(sessionKey) + "</Skey>"
                + "<Hmac>" + b64.encodeToString(sha256(block)) + "</Hmac>"
                + "<Data type=\"" + ("1".equals(o.get("format")) ? "P" : "X") + "\">" + b64.encodeToString(block)
                + "</Data></PidData>";
    }

    private static int number(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
