package obnolin;

public class SignatureCaptureProgram {

    public static void main(String args[]) {
        // the signature pad's texts come from the program's language bundle, chosen in the company record
        MainFrame.companyInfo = CompanyInfo.load();
        // Must run after CompanyInfo.load, which sets MainFrame.companyInfo.
        Localizer.loadLanguage();
        new SignatureFrame();
    }
}
