package com.evvotro.xzqb.splash;

class SplashRequestSigner extends com.a.a.a.b.c.t {
    final SplashActivity activity;

    SplashRequestSigner(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public String a(String verb, String contentMd5, String contentType, String date, String headers, String resource) {
        // Builds the string to sign and signs it with the activity's key pair
        String content = verb + "\n" + contentMd5 + "\n" + contentType + "\n" + date + "\n" + headers + resource;
        // No newline sits between headers and resource, so headers must end with its own newline.
        return com.a.a.a.b.e.b_2.a(this.activity.ossAccessKey, this.activity.ossSecretKey, content);
    }
}
