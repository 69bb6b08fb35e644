package res;

import sol.myscanner.R;

/** String resources under the names some sources use; each points at sol.myscanner.R. */
public final class StringRes {
    public static final int cancel = R.string.cancel;
    public static final int delete = R.string.delete;
    public static final int deleteDialogMessage = R.string.deleteDialogMessage;
    public static final int deleteDialogTitle = R.string.deleteDialogTitle;
    public static final int emptyCreatedHistory = R.string.emptyCreatedHistory;
    public static final int emptyScannedHistory = R.string.emptyScannedHistory;
    public static final int historyTitle = R.string.historyTitle;
    public static final int stoppedMessage = R.string.stoppedMessage;
    public static final int openLinkFailedMessage = R.string.openLinkFailedMessage;
    public static final int prefKeyContact = R.string.prefKeyContact;
    public static final int prefKeyMoreApps = R.string.prefKeyMoreApps;
    public static final int prefKeyPrivacy = R.string.prefKeyPrivacy;
    public static final int prefKeyRate = R.string.prefKeyRate;
    public static final int prefKeyTheme = R.string.prefKeyTheme;
    public static final int prefKeyVersion = R.string.prefKeyVersion;
    public static final int privacyPolicyUrl = R.string.privacyPolicyUrl;
    public static final int settingsTitle = R.string.settingsTitle;
    public static final int cameraPermissionMessage = R.string.cameraPermissionMessage;
    public static final int cameraPermissionTitle = R.string.cameraPermissionTitle;
    public static final int chooseImage = R.string.chooseImage;
    public static final int idleStateMessage = R.string.idleStateMessage;
    public static final int openSettings = R.string.openSettings;
    public static final int scanCodeTitle = R.string.scanCodeTitle;
    public static final int scanFailed = R.string.scanFailed;
    public static final int scanningImage = R.string.scanningImage;
    public static final int startedStateMessage = R.string.startedStateMessage;
    public static final int loadingMessage = R.string.loadingMessage;
    public static final int resultTitle = R.string.resultTitle;
    public static final int saveFailedMessage = R.string.saveFailedMessage;
    public static final int savedSuccessMessage = R.string.savedSuccessMessage;
    public static final int shareChooserTitle = R.string.shareChooserTitle;

    private StringRes() {
    }
}
