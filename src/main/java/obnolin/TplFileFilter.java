/*
 * File name filter that accepts any name ending in .tpz, case-sensitively and in any folder;
 * listTemplateFiles uses it to fill the template list.
 */
package obnolin;

import java.io.File;
import java.io.FilenameFilter;

class TplFileFilter implements FilenameFilter{
    
    final TemplatePanel templatePanel;
    
    TplFileFilter(TemplatePanel templatePanel) {
        this.templatePanel = templatePanel;
    }
     
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".tpz");
    }
}
