/*
 * Gson TypeAdapter that parses DocAccountTenantsInfo by delegating to the model's own read method,
 * and maps reader errors so callers see one exception type for malformed JSON.
 */
package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.titanDoctor.DocAccountTenantsInfo;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DocAccountTenantsInfoAdapter extends TypeAdapter<DocAccountTenantsInfo> {
    @Override
    public void write(JsonWriter jsonWriter, DocAccountTenantsInfo docAccountTenantsInfo) throws IOException {

    }

    /**
     * Returns a DocAccountTenantsInfo when parsing succeeds. IOException is rethrown, and
     * IllegalStateException and NumberFormatException are rethrown as JsonSyntaxException.
     */
    @Override
    public DocAccountTenantsInfo read(JsonReader jsonReader) throws IOException {
        // A new object is made for each call, so separate parses never share state.
        DocAccountTenantsInfo docAccountTenantsInfo = new DocAccountTenantsInfo();
        try {
            docAccountTenantsInfo.read(jsonReader);
        } catch (IOException io) {
            // Rethrown unchanged so that stream failures stay distinct from syntax errors.
            throw io;
        } catch (IllegalStateException illegalStateException) {
            // JsonReader throws this when the next token has an unexpected type, for example
            // nextString called where an object begins.
            throw new JsonSyntaxException(illegalStateException);
        } catch (NumberFormatException numberFormatException) {
            throw new JsonSyntaxException(numberFormatException);
        }
        return docAccountTenantsInfo;
    }
}
