package ir.cylabex.app.logic.webservice.response.version;

/**
 * How this client's version stands against the server's: LATEST needs nothing, NEW offers an
 * update and FORCE requires one. The ordinal is stored in the preferences, so LATEST stays first.
 */
public enum ClientVersionTypeEnum {
    LATEST,
    NEW,
    FORCE
}
