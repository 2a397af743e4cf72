package obnolin;

public class SignatureCaptureProgram {

    public static void main(String args[]) {
        new SignatureFrame();
    }
}
