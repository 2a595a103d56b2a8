// Stand-in for the Facebook SDK's MTensor (com.facebook.appevents.ml), renamed in the app: floats of a
// given shape, as many as the product of its dimensions.
package ml;

public final class Tensor {
    public final int[] shape;
    public final float[] data;

    public Tensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dimension : shape) {
            size *= dimension;
        }
        this.data = new float[size];
    }
}
