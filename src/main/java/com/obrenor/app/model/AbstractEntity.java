package com.obrenor.app.model;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;

/**
 * Abstract class for consistent fields.
 */
public abstract class AbstractEntity implements Cloneable,Serializable {

    @Column(name = "DELETED")
    protected boolean deleted = false;

    /**
     * Defaults to the creation time, so a new entity counts as modified when it is built.
     */
    @Column(name="LAST_MODIFIED")
	protected long lastModified = System.currentTimeMillis();
	
	@Id
	@Column(name = "_id")
	protected String id;


    private String discoveryID;

    protected String tapId;

    /**
	 * Returns the discovery ID
	 */
	public String getDiscoveryID() {
		return discoveryID;
	}

    public void setDiscoveryID(String discoveryID)  {
        this.discoveryID = discoveryID;
    }

    public String getTapId() {
        return tapId;
    }

    public void setTapId(String tapId) {
        this.tapId = tapId;
    }


    protected AbstractEntity()  {
    }

    protected AbstractEntity(String  id)  {
		this.id=id;
	}
	
	/**
	 * May be null for entities created with the no-argument constructor.
	 */
	public String getId() {
		return id;
	}

	/**
	 * In some of the OORM cases, a foreign key is actually a list of foreign keys
	 */
	public List<List<AbstractEntity>> getForeignKeyCollections(){return null;}
	
	/**
	 * 
	 * @return
	 * The <strong>IDs</strong> of the possible foreign keys in the objects data structure.
	 */
	public List<AbstractEntity> getForeignKeys(){return null;}

	public void setId(String id)  {
		this.id=id;
	}

	/**
	 * Was this object deleted?
	 */
	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted)  {
		this.deleted=deleted;
	}
	
	/***
	 * Returns the last time, in milliseconds, this object was modified.
	 * @return 
	 * The last date that this object was modified;
	 */
	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified)  {
		this.lastModified=lastModified;
	}
	
	/**
	 * Returns null instead of throwing when cloning is refused; callers must check for null. The
	 * clone is shallow, so lists and other referenced objects are shared.
	 */
	public AbstractEntity copy() 
	{	
		try {
			return (AbstractEntity) clone();
		} catch (CloneNotSupportedException ex) {
			return null;
		}
	}
}
