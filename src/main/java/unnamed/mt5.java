package unnamed;

/**
 * The chat message model handed to the adapter. The rows read their text and sender from the
 * database themselves, so it carries no fields.
 */
public class mt5 {
}
