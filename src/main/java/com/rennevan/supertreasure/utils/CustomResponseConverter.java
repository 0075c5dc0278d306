/*
 * Retrofit converter that reads a response body as JSON and branches on its "code" field. When
 * code is 200, the whole text is parsed by Gson into the requested type. Any other code produces a
 * model carrying only the code and message instead of the parsed payload. Any parsing failure is
 * rethrown as a RuntimeException, and the body is closed on every path.
 */
package com.rennevan.supertreasure.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.LoginSendAutoCodeModel;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public class CustomResponseConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private TypeAdapter<T> adapter;
    private Type mType;

    CustomResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        mType = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        BaseModel baseModel = new BaseModel();
        try {
            // string() consumes the body, so it is read once here and the same text is used both
            // for the code check and for the Gson parse.
            String jsonStr = value.string();
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getInt and getString throw when "code" or "message" is missing, and that is caught
            // below. As a result, a body without these fields fails the call even when it is
            // otherwise valid JSON.
            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            if (code == 200) {
                return gson.fromJson(jsonStr, mType);
            } else {
                // The target type is matched by its name text. For LoginSendAutoCodeModel, a model
                // of that class is returned, so callers of that endpoint receive their own type
                // carrying the error code and message.
                if (mType.toString().contains("LoginSendAutoCodeModel")) {
                    LoginSendAutoCodeModel loginSendAutoCodeModel = new LoginSendAutoCodeModel();
                    loginSendAutoCodeModel.setCode(code);
                    loginSendAutoCodeModel.setMessage(message);
                    return (T) loginSendAutoCodeModel;
                }
                baseModel.setData(new Object());
                baseModel.setMessage(message);
                baseModel.setCode(code);
                return (T) baseModel;
            }
        } catch (Exception e) {
            // Only the message of the original exception is kept; the cause and its stack trace
            // are not attached.
            throw new RuntimeException(e.getMessage());
        } finally {
            value.close();
        }

    }
}
