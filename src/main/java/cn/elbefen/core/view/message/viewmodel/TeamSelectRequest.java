package cn.elbefen.core.view.message.viewmodel;

/**
 * One page of the doctor search used when adding team members: offset, page size and the name
 * typed (null or empty for all).
 */
public class TeamSelectRequest {
    private int offset;
    private int pagesize;
    private String name;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
