/*
 * Runnable whose run constructs a new TestScrollableFlowPanel and keeps no reference.
 */
package obnolin;

final class TestScrollableFlowPanelLauncher implements Runnable{

    @Override
    public void run(){
        new TestScrollableFlowPanel();
    }
}
