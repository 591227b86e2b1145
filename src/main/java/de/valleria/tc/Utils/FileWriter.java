/*
 * Wraps one YAML file. The constructor parses it at once, the setters and getters work on the
 * in-memory copy, and save writes that copy back to the same path.
 */
package de.valleria.tc.Utils;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileWriter {

    private File f;
    private YamlConfiguration c;

    public FileWriter(String FilePath, String FileName){
        this.f = new File(FilePath, FileName);
        // loadConfiguration gives an empty configuration when the file does not exist, so exist()
        // can still be checked afterwards.
        this.c = YamlConfiguration.loadConfiguration(this.f);
    }

    public FileWriter save(){
        // Exceptions from saving are caught and ignored, and the instance is returned either way
        // for chaining.
        try{
            this.c.save(this.f);
        }catch(Exception e){

        }
        return this;
    }

    public boolean exist(){
        return this.f.exists();
    }



    public FileWriter setValue(String path, Object value){
        this.c.set(path, value);
        return this;
    }

    public Object getObject(String path){
        return this.c.get(path);
    }

    public String getString(String path){
        return this.c.getString(path);
    }

    public String getFormatString(String path){
        // Every & is replaced, so "&8[" becomes "§8["; & has no special meaning in a regex, so it
        // is matched literally.
        return this.c.getString(path).replaceAll("&", "§");
    }

    public Integer getInt(String path){
        return this.c.getInt(path);
    }

    public boolean getBoolean(String path){
        return this.c.getBoolean(path);
    }

}
