package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Kind 26 counts the latch down when the task completes.
 */
public final class CountDownListener implements Task.CompleteListener {

    public final int kind;
    public final CountDownLatch latch;

    public CountDownListener(int kind, CountDownLatch latch) {
        this.kind = kind;
        this.latch = latch;
    }

    @Override
    public final void onComplete(Task task) {
        this.latch.countDown();
    }
}
