/*
 * Describes role creation: the roles already created, how many chat creations are left, and a form
 * for building a new role. The form is a list of items, and each item is a field key with a list
 * of values to choose from. Each value carries an id, a picture, a title, a role name id and a
 * read cost. All types are read-only and filled by Gson.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class RoleCreateBean implements Serializable {
    private List<CreatedRolesDTO> createdRoles;
    /**
     * This is an int count, so a missing key reads as 0, the same as having no creations left.
     */
    private int leftChatCreationCount;
    private RoleCreationFormDTO roleCreationForm;

    public List<CreatedRolesDTO> getCreatedRoles() {
        return createdRoles;
    }

    public int getLeftChatCreationCount() {
        return leftChatCreationCount;
    }

    public RoleCreationFormDTO getRoleCreationForm() {
        return roleCreationForm;
    }

    public static class CreatedRolesDTO implements Serializable {
        private String gender;
        private String id;
        private String rolePic;

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getRolePic() {
            return rolePic;
        }
    }

    public static class RoleCreationFormDTO implements Serializable {
        private List<ItemsDTO> items;

        public List<ItemsDTO> getItems() {
            return items;
        }

        /**
         * fieldKey names the form field, and fieldValues holds its choices in the order the reply
         * gives them.
         */
        public static class ItemsDTO implements Serializable {
            private String fieldKey;
            private List<FieldValuesDTO> fieldValues;

            public String getFieldKey() {
                return fieldKey;
            }

            public List<FieldValuesDTO> getFieldValues() {
                return fieldValues;
            }

            public static class FieldValuesDTO implements Serializable {
                /**
                 * This is an int cost, so 0 comes back both for a free value and for a missing
                 * key.
                 */
                private int consumeRead;
                private String id;
                private String picUrl;
                private String roleNameId;
                private String title;

                public int getConsumeRead() {
                    return consumeRead;
                }

                public String getId() {
                    return id;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getRoleNameId() {
                    return roleNameId;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
