package app.drugs.listeners;

/**
 * The home screen's side of the drawer menu; HomeCallback carries the activity.
 */
public interface HomeCallbackListener {
}
