package com.dranotix.voltron.internal;

/**
 * Response mapper, responsible for mapping the server response into model object to be used by SDK.
 * All response mappers must extend from this.
 **/
public abstract class DataMapper<R, D> {

    /**
     * Set by MapperProvider right after construction, so it is null until the provider hands the
     * mapper out.
     */
    protected MapperProvider mapperProvider;

    /**
     * MapperProvider creates mappers reflectively, so subclasses need an accessible no-argument
     * constructor.
     */
    protected DataMapper() {}

    public abstract D mapResponse(R response);
}
