// Stand-in for a library task the app's merged runnables run (renamed in the app's sdk package; its
// origin is not known): work that perform() does when its time comes.
package sdk;

public interface ScheduledTask {
    void perform();
}
