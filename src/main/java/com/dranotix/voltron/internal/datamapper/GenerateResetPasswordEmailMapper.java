/*
 * Turns a retrofit response for a reset-password-email request into a
 * GenerateResetPasswordEmailData that carries only a success flag. mapResponse unwraps the body
 * and hands it to a private builder step.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.GenerateResetPasswordEmailData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.GenerateResetPasswordEmailResponse;

import retrofit2.Response;

public class GenerateResetPasswordEmailMapper extends DataMapper<Response<GenerateResetPasswordEmailResponse>, GenerateResetPasswordEmailData>{

    @Override
    public GenerateResetPasswordEmailData mapResponse(Response<GenerateResetPasswordEmailResponse> response) {
        return  mapSerializedResponse(response.body());
    }

    /**
     * The response's success field becomes the data's successful flag. The argument must be
     * non-null, since its field is read directly.
     */
    private GenerateResetPasswordEmailData mapSerializedResponse(GenerateResetPasswordEmailResponse response){
        return GenerateResetPasswordEmailData.builder()
                .successful(response.success).build();
    }
}
