/*
 * Keeps AEPS state in one object for the life of the process. Setters replace a field, getters
 * return it as stored, and AepsThemeHelper reads its style through getConfig.
 */
package store;

import com.lordafen.aepssdk.data.Bank;
import com.lordafen.aepssdk.data.ProcessAepsResponse;
import com.lordafen.aepssdk.data.SettingResponse;
import com.lordafen.aepssdk.util.config.AepsConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The AEPS part's one in-memory store: the configuration the host started it with, the settings
 * response, the bank list and the last process response. One instance per process.
 */
public final class AepsConfigStore {

    /**
     * The public field and the three static getters all return this same object.
     */
    public static final AepsConfigStore instance = new AepsConfigStore();

    /**
     * Null until setConfig runs. getConfig and getConfiguration both read it, so the style calls
     * do nothing before then.
     */
    private AepsConfiguration configuration;
    private SettingResponse settingResponse;
    /**
     * Starts as an empty list. setBanks keeps the given reference, so the caller's later changes
     * show here, and a null argument makes getBanks return null.
     */
    private List<Bank> banks = new ArrayList<>();
    private ProcessAepsResponse processResponse;

    private AepsConfigStore() {
    }

    public static AepsConfigStore get() {
        return instance;
    }

    public static AepsConfigStore getInstance() {
        return instance;
    }

    public static AepsConfigStore loadConfig() {
        return instance;
    }

    public AepsConfiguration getConfig() {
        return configuration;
    }

    public AepsConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfig(AepsConfiguration configuration) {
        this.configuration = configuration;
    }

    public SettingResponse getSettingResponse() {
        return settingResponse;
    }

    public void setSettingResponse(SettingResponse settingResponse) {
        this.settingResponse = settingResponse;
    }

    public List<Bank> getBanks() {
        return banks;
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    public ProcessAepsResponse getProcessResponse() {
        return processResponse;
    }

    /**
     * Overwrites the field, keeping only the latest response.
     */
    public void storeProcessResponse(ProcessAepsResponse processResponse) {
        this.processResponse = processResponse;
    }
}
