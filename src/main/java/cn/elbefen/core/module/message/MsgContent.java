/*
 * Content of one message body: data, UUID, text, a url that defaults to empty, seconds, size,
 * download flag and image infos.
 */
package cn.elbefen.core.module.message;

import java.util.List;

public class MsgContent {

    public String Data;
    public String UUID;
    public String Text;
    public String Url = "";
    public int Second;
    public int Size;
    public int Download_Flag;
    public List<ImageInfoArrayList> ImageInfoArray;
}
