package pid;

/**
 * PID options for an RD service capture, as the capture screens fill them: finger position, count
 * and type, the record format, timeout, position hints, environment, and the finger/iris/face
 * counts with the certificate id.
 */
public final class PidOptions {
    public String fpos;
    public String fcount;
    public String ftype;
    public String format;
    public String timeout;
    public String timeOut;
    public String posh;
    public String env;
    public String fing;
    public String iris;
    public String face;
    public String ci;
}
