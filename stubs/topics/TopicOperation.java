// Stand-in for FCM's TopicOperation (firebase-messaging), renamed in the app: subscribe ("S") or
// unsubscribe ("U") for a topic, serialized as "U!topic".
package topics;

public final class TopicOperation {
    public final String operation;
    public final String topic;
    public final String serialized;

    /**
     * Unlike FCM's TopicOperation, the topic is kept as given: no "/topics/" prefix is stripped
     * and invalid topic names are not rejected.
     */
    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.serialized = operation + "!" + topic;
    }
}
