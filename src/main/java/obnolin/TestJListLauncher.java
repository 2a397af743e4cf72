/*
 * Runnable whose run builds and shows the TestJList window through createAndShowGUI.
 */
package obnolin;

final class TestJListLauncher implements Runnable{

    @Override
    public void run(){
        TestJList.createAndShowGUI();
    }
}
