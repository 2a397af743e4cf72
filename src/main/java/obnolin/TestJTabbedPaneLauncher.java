/*
 * Runnable whose run builds and shows the TestJTabbedPane window through createAndShowGUI.
 */
package obnolin;

final class TestJTabbedPaneLauncher implements Runnable{

    @Override
    public void run(){
        TestJTabbedPane.createAndShowGUI();
    }
}
