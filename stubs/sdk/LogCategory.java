// Stand-in for the Facebook SDK's LoggingBehavior, renamed in the app's sdk package: the categories
// of the SDK's log.
package sdk;

public enum LogCategory {
    APP_EVENTS,
    DEVELOPER_ERRORS
}
