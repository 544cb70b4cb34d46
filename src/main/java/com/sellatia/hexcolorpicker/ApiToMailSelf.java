/*
 * Declares a Retrofit call that POSTs an email address and a count as form fields and expects a
 * list of strings in reply.
 */
package com.sellatia.hexcolorpicker;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiToMailSelf {

    String BASE_URL = "https://mailer.example/";


    @FormUrlEncoded
    @POST("hexlink.php")
    Call<List<String>> sendEmail(
            @Field("email") String email,
            @Field("times") String times
    );

}
